/*
 * Rewrites the stored ad list, keeping only the ads whose URL's id package is not installed, so
 * installed games stop being promoted.
 */
package com.sp.sdk;

import android.content.Context;

import org.json.JSONArray;

/**
 * Drops the stored ads whose package is installed.
 */
public class CheckPackageInstall {
	public void checkPackageIsInstalled(Context context) {
		JSONArray ads = GetAds.storedAds(context);
		JSONArray kept = new JSONArray();
		for (int i = 0; i < ads.length(); i++) {
			if (!iDoing3dUtil.checkApkExist(context, GetAds.packageOf(ads.optJSONObject(i)))) {
				kept.put(ads.optJSONObject(i));
			}
		}
		// Replaces the whole list in one synchronous write.
		context.getSharedPreferences(GetAds.SETTINGS, Context.MODE_PRIVATE).edit().putString(GetAds.ADS_LIST, kept.toString()).commit();
	}
}
