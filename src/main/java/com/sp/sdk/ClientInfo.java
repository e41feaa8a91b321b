/*
 * Collects the fields sent with an ad-server request: server and app versions, API level, package
 * name, the stored ads start time, locale, whether the Play Store app is installed, and the stored
 * list of ads already shown. getNameValuePairList first refreshes VersionCode and PackageName,
 * then reads the rest from the SDK's shared settings, so each call reflects current values.
 */
package com.sp.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ClientInfo{
/**
 * Filled by getSystemInfo. If the package lookup fails, it keeps its earlier value, which is null
 * on a first call.
 */
private String VersionCode = null;
private String PackageName = null;
private final static String strServerVersion = "ServerVersion";
private final static String strAppVersion = "AppVersion";
private final static String strApiLevel = "ApiLevel";
private final static String strPackageName = "PackageName";
private final static String strAdsStartTime = "AdsStartTime";
private final static String strLanguage = "Language";
private final static String strHasGooglePlay = "GooglePlay";
private final static String strHasShowAds = "HasShowAds";
/**
 * Sent instead of the real package name when iDoing3d.bTestPackage is set.
 */
public static String testPackageName = null;
	
	public ArrayList<NameValuePair> getNameValuePairList(Context context){
		 getSystemInfo(context);
		 SharedPreferences settings = context.getSharedPreferences(GetAds.SETTINGS, Context.MODE_PRIVATE);
		 ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		 list.add(new BasicNameValuePair(strServerVersion,iDoing3d.ADS_SERVER_VERSION));
		 list.add(new BasicNameValuePair(strAppVersion,VersionCode));
		 list.add(new BasicNameValuePair(strApiLevel,String.valueOf(Build.VERSION.SDK_INT)));
		 list.add(new BasicNameValuePair(strPackageName,PackageName));
		 // Defaults to 0 when the setting was never written.
		 long lAdsStartTime = settings.getLong("Ads_Start_Time",0);
		 list.add(new BasicNameValuePair(strAdsStartTime,Long.toString(lAdsStartTime)));
		 Locale locale = Locale.getDefault();
		 list.add(new BasicNameValuePair(strLanguage,String.format("%s-%s", locale.getLanguage(), locale.getCountry())));
		 // True when the Play Store package com.android.vending is installed.
		 boolean bGooglePlay = iDoing3dUtil.checkApkExist(context,"com.android.vending");
		 list.add(new BasicNameValuePair(strHasGooglePlay,Boolean.toString(bGooglePlay)));
		 // Null when no list was stored, so this pair can carry a null value.
		 String adsListString = settings.getString("Ads_Has_Show_Ads_List", null);
		 list.add(new BasicNameValuePair(strHasShowAds,adsListString));
		 return list;
	}

	private void getSystemInfo(Context context){
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),  
					PackageManager.GET_CONFIGURATIONS);  
			VersionCode = String.valueOf(pinfo.versionCode);  
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(iDoing3d.bTestPackage){
			PackageName = testPackageName;
		}else{
			PackageName = context.getPackageName();
		}
	}
	
}
