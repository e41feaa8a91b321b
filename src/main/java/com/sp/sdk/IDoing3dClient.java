/*
 * Wraps the ad SDK's entry points for one Context: fetching ad data from the ad server on a new
 * thread, and showing ads, list dialogs and exit dialogs. getAdsAndShowAds chains the two. After
 * the fetch, the background thread posts mUpdateResults to mHandler, which shows ads, checks
 * installed packages and optionally starts SrService. The static flags in iDoing3d carry test mode
 * and the service-start source between these steps.
 */
package com.sp.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.d3.allstrike.R;

public class IDoing3dClient { 
	/**
	 * Bound to the Looper of the thread that builds this client, so the client must be built on a
	 * thread that has one, such as the UI thread. mUpdateResults then runs there.
	 */
	final Handler mHandler = new Handler();
	final Runnable mUpdateResults = new Runnable() {
        public void run() {
        	// Each step has its own try, so a failing ad display still lets the package check and
        	// the service start run.
        	try{
        	ShowAds showAds = new ShowAds();
        	showAds.showAds(context);
        	}
        	catch(Exception e){
        		e.printStackTrace();
        	}
        	try{
        	checkPackage();
        	}
        	catch(Exception e){
        		e.printStackTrace();
        	}
        	if(bStartService){
        		iDoing3d.serviceStartFromBootBroadcastReceiver = true;
        		Intent service = new Intent(context,SrService.class);
        		context.startService(service);
        	}
        }
    }; 
	
	private Context context = null;
	/**
	 * Defaults to true and is changed only by getAdsAndShowAds.
	 */
	private boolean bStartService = true;
	public IDoing3dClient(Context ct){
		this.context = ct;
	}
	/**
	 * Returns at once. Failures in the fetch are only printed.
	 */
	public void getAds(boolean bTest){
		iDoing3d.bTest = bTest;
		new Thread() {
			public void run() {
				try {
					GetAds getAds = new GetAds();
					getAds.getAds("https://www.adserver.example/AdsServlet",context);
					} catch (Exception e) {
					e.printStackTrace();
					}				
				};
		}.start();
	}
	public void showAds(boolean bTest){
		iDoing3d.bTest = bTest;
        try{
        	ShowAds showAds = new ShowAds();
        	showAds.showAds(context);
        }
    	catch(Exception e){
    		e.printStackTrace();
    	}
	}
	public void showDialogAds(){
		Dialog dialog = new iDoingDialog(context, R.style.customized_dialog);		
		dialog.show();
		        
	}
	private void checkPackage(){
		new CheckPackageInstall().checkPackageIsInstalled(context);
	}
	public void getAdsAndShowPopAds(){ 
		new Thread() {
			public void run() {
				try {
					GetAds getAds = new GetAds();
					getAds.getAds("https://www.adserver.example/AdsServlet",context);
					} catch (Exception e) {
					e.printStackTrace();
					}				
				};
		}.start(); 
		
		// Shown right away, without waiting for the fetch started above.
		Dialog dialog = new iDoingDialog(context, R.style.customized_dialog);		
		dialog.show();		
	}
	public void showPopExitAds(RateAndExitInf raei){
		Dialog dialog = new iDoingExitDialog(context, R.style.customized_dialog,raei);		
		dialog.show();
	}	
	public void getAdsAndShowAds(boolean bTest, boolean bSS){ 
		iDoing3d.bTest = bTest;
		bStartService = bSS;

		new Thread() {
			public void run() {
				try {
					GetAds getAds = new GetAds();
					getAds.getAds("https://www.adserver.example/AdsServlet",context);
					} catch (Exception e) {
					e.printStackTrace();
					}		
				// Posted even when the fetch threw, so the show step runs after every attempt.
				mHandler.post(mUpdateResults);
				};
		}.start();
		 
	}
	
	
	
}
