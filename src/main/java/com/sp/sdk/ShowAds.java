/*
 * Picks the first stored ad whose package is neither installed nor already recorded as shown,
 * posts it as a tap-to-open notification, then appends its package to the shown list so each ad is
 * notified at most once.
 */
package com.sp.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Posts a notification for the first stored ad not yet shown and not installed.
 */
public class ShowAds {
	public void showAds(Context context) {
		SharedPreferences settings = context.getSharedPreferences(GetAds.SETTINGS, Context.MODE_PRIVATE);
		// Comma-separated packages already notified; empty before the first one.
		String shown = settings.getString("Ads_Has_Show_Ads_List", "");
		JSONObject ad = GetAds.firstNewAd(context, shown);
		if (ad == null) {
			return;
		}
		String pkg = GetAds.packageOf(ad);
		Intent open = iDoing3dUtil.urlIntent(ad.optString("url"));
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel("ads", "Games", NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(context, "ads")
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(ad.optString("title"))
				.setContentText(ad.optString("desc"))
				.setContentIntent(PendingIntent.getActivity(context, pkg.hashCode(), open, PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true)
				.build();
		// Keyed by the package's hash, matching the pending intent's request code; posting the
		// same package again would replace its notification.
		nm.notify(pkg.hashCode(), notification);
		// An empty list becomes "x.b", then "x.b,x.c".
		settings.edit().putString("Ads_Has_Show_Ads_List", shown.isEmpty() ? pkg : shown + "," + pkg).commit();
	}
}
