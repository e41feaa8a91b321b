package com.sp.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Fetches the ads and shows one on every start.
 */
public class SrService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start fetches and shows again; iDoing3d.bTest is read at each start.
		new IDoing3dClient(this).getAdsAndShowAds(iDoing3d.bTest, false);
		// After the system kills it, the service is not restarted until it is started again.
		return START_NOT_STICKY;
	}
}
