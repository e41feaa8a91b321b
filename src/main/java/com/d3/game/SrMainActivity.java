/*
 * Runs the game's main screen: onCreate keeps the screen on, starts SrService, fetches ad data
 * through IDoing3dClient, adds a bottom AdMob banner and preloads an interstitial. Its public
 * methods let other game code show or hide the banner, show the interstitial, open payment for a
 * named item, and show rate, exit, share and more-games dialogs. Most of them hop onto the UI
 * thread with runOnUiThread. As RateAndExitInf it passes itself to the SDK dialogs, which call
 * back rateGame and exitGame. The banner views and the interstitial are fields shared across these
 * calls, and adView is destroyed in onDestroy.
 */
package com.d3.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.d3.allstrike.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pay.common.CoinsTmp;
import com.pay.common.PaySuccessSendToU3D;
import com.sp.sdk.IDoing3dClient;
import com.sp.sdk.RateAndExitInf;
import com.sp.sdk.SrService;
import com.sp.sdk.iDoing3d;
import com.sp.sdk.iDoingExitListDialog;
import com.sp.sdk.iDoingListDialog;

import java.util.Locale;
import java.util.UUID;

import vtt.tcz.gv.zmvp;

public class SrMainActivity extends IabManager implements
RateAndExitInf{


    
	private Button downloadTxtButton = null;
	private Button downloadMP3Button = null;
	/**
	 * 这里替换成你自己的广告id
	 */
	public static final String AdmobBannerId="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	/**
	 * 这里替换成你自己的广告id
	 */
	public static final String AdmobFullAdId="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";	

	//最外层的布局
	private LinearLayout adLayout = null;

	//广告布局
	private AdView adView = null;	
	public static final String TAG = "fs";
	
	/**
	 * Replaced by a fresh instance on every load; onCreate sets it first, so loadAdMobInterstitial
	 * must have run before showAdMobInterstitial is used.
	 */
	private InterstitialAd interstitial;
	/**
	 * Callable off the UI thread, because the view work is posted to it.
	 */
	public void addAdMob(){
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				addAdMobT();
			}
		});		
	}
	
	/**
	 * Must run on the UI thread. The full-screen overlay layout is made and attached with
	 * addContentView only on the first call, with bottom-left gravity so the banner sits at the
	 * lower edge over the game view.
	 */
	public void addAdMobT(){
		//如果布局还没加载,就先加载布局
		if(adLayout == null){
			adLayout = new LinearLayout(this); 

			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 
					LayoutParams.MATCH_PARENT);
			
	        adLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
	        
	        addContentView(adLayout, params);
		}
		
        //把以前的广告清掉,这样每次页面变换,可以换一个广告
        adLayout.removeAllViews();
        
		// The one AdView is reused. removeAllViews above detaches it from adLayout first, since a
		// view that already has a parent cannot be added again.
		if (adView == null) {
			adView = new AdView(this);
			//正式广告id
			adView.setAdUnitId(AdmobBannerId);
			adView.setAdSize(AdSize.BANNER);
		} 
		
		adLayout.addView(adView);
		
		// Every call sends a new request, so re-adding the banner also refreshes its content.
		AdRequest adRequest = new AdRequest.Builder().build();
		
		//加载广告
        adView.loadAd(adRequest);		
	}
	
	public void hideAdmob(){
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				hideAdmobT();
			}
		});
	}
	
	
	
	/**
	 * Only detaches the views and keeps the AdView object, so a later addAdMob shows it again with
	 * a new request.
	 */
	private void hideAdmobT(){
		if(adLayout != null){
			adLayout.removeAllViews();
		}
	}

	
	/**
	 * The Android ID hash fills the high 64 bits, and the device-ID hash shifted left 32 bits and
	 * ORed with the SIM-serial hash fills the low 64. Any exception, for example a refused
	 * phone-state permission, falls back to a random UUID, which differs on each call.
	 */
	public String getMyUUID(){
		
		String uuidStr = null;
		try{
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE); 
        
        final String tmDevice, tmSerial, androidId; 
        
        // Concatenating with "" turns a null result into the text "null", so a missing value
        // hashes that text instead of throwing.
        tmDevice = "" + tm.getDeviceId(); 
        
        tmSerial = "" + tm.getSimSerialNumber(); 
        
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID); 
        
        
        
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode()); 
        
        uuidStr = deviceUuid.toString(); 
        
        
        Log.d("debug", "uuid="+uuidStr); 
        
        if(uuidStr == null || uuidStr == ""){
        	uuidStr = getRandomUUID();
        }
        
		}catch(Exception e){
			e.printStackTrace();
			uuidStr = getRandomUUID();
		}
        
        return uuidStr;
	}
	
	private String getRandomUUID(){
        UUID uuid = UUID.randomUUID();
        Log.d("debug", "----->UUID"+uuid);
        return uuid.toString();
	}

	private void test() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		downloadTxtButton = findViewById(R.id.downloadTxt);
		downloadTxtButton.setOnClickListener(new DownloadTextListener());

		downloadMP3Button = findViewById(R.id.downloadMp3);
		downloadMP3Button.setOnClickListener(new DownloadMP3Listener());		
	}

	class DownloadTextListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			ShowMoreGames();
		}		
	}
	
	class DownloadMP3Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        	openPay("500c");

        }
	}	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		zmvp.s(this);
		initIab();
		
		/**
		 * 这里过滤的是屏幕锁屏
		 */
		getWindow().setFlags(
		         WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
	            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		
		
		// Cleared before this start. IDoing3dClient's getAdsAndShowAds path sets it to true before
		// it starts SrService itself.
		iDoing3d.serviceStartFromBootBroadcastReceiver = false;	
		Intent service = new Intent(this,SrService.class);
		startService(service);
	
		
		IDoing3dClient iD3dClient = new IDoing3dClient(this);
		//调用在线读取广告代码		
		
		//参数是是不是debug版本
		iD3dClient.getAds(false);
		// Called directly because onCreate already runs on the UI thread.
		addAdMobT();	
		// Starts loading now so an ad may be ready by the first showAdMobInterstitial call.
		loadAdMobInterstitial();
		CoinsTmp.getCoinsTmp(this);
		// On the UI thread runOnUiThread runs it at once, so the banner is cleared before onCreate returns.
		hideAdmob();
	}
	
	//重置硬币
	public void resetCoinsTmp(){
		CoinsTmp.resetCoinsTmp(this);
	}
    /**
     * The builder is made on the calling thread, but the buttons are added and the dialog shown on
     * the UI thread. Exit ends the activity through exitGame.
     */
    public void exitGameDlg(){
       final AlertDialog.Builder builder = new AlertDialog.Builder(this);
       builder.setTitle(getString(R.string.app_name));
       runOnUiThread( new Runnable(){
    	   public void run() { 
    		   builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {  
    			   @Override  
    			   public void onClick(DialogInterface dialog, int which) {  
    				   exitGame();
    				  } 
    		   });         
    		   builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {  
    			   @Override  
    			   public void onClick(DialogInterface dialog, int which) {  
    				   dialog.dismiss(); 
    				  } 
    		   });
    		   builder.show();  		   
    	   }});
    }
    
    private void openRate()
    {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
      
        try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
               
                startActivity(intent);
               
        } catch (Exception e) {
                e.printStackTrace();
        }    	
    }
    
    /**
     * The name goes into the static PaySuccessSendToU3D.tmpItemName before the post, and openPayEx
     * reads it back there. If a second openPay from another thread lands before the first post
     * runs, both use the later name.
     */
    public void openPay(String in){
    	PaySuccessSendToU3D.tmpItemName = in;
    	runOnUiThread(new Runnable(){
			@Override
			public void run() {
				openPayEx();
			}
    	});
    }

    /**
     * Looks up the stored name in ItemManager and passes its MM pay code to OpenPay. Any exception
     * in the lookup or the call is printed, and no payment starts.
     */
    private void openPayEx(){
		try{
			Item tmpItem = ItemManager.getInstance().getItemByName(PaySuccessSendToU3D.tmpItemName);
			OpenPay(tmpItem.getPayCodeMM());
		}catch(Exception e){
			e.printStackTrace();
		}    	
    }
 
	@Override
	public void rateGame() {
		openRate();
	}
    
	@Override
	public void exitGame() {
		finish();
	}
	
	@Override
	public void showExitDlg() {
		exitGameDlg();
	}
	

	/**
	 * Only the banner's AdView is released after the superclass teardown; adLayout and the
	 * interstitial get nothing here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}	

	/**
	 * Passes this activity as the RateAndExitInf, so the exit dialog can call rateGame or
	 * exitGame.
	 */
	public void OpenExitAds(){
		runOnUiThread( new Runnable(){
	    	   public void run() { 
	    		   OpenExitAdsEx();
	    	   }}
	    );
	}	
	
	public void OpenExitAdsEx(){
		new iDoingExitListDialog(this,
				R.style.customized_dialog,this).show();
	}

	public void ShowMoreGames(){
		runOnUiThread( new Runnable(){
	    	   public void run() { 
	    		   ShowMoreGamesEx();
	    	   }}
	    );
	}
	public void ShowMoreGamesEx(){
		new iDoingListDialog(this,R.style.customized_dialog,this).show();
	}
	/**
	 * Builds a plain-text share holding the app name and its store page link. NEW_TASK is set on
	 * the inner intent, and the chooser is titled with the activity title.
	 */
	public void ShareOther(){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)+
				" great game. Download Url:"+"https://play.google.com/store/apps/details?id="+getPackageName() );
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, getTitle()));
	}
	
	
	
	/**
	 * Follows the same pattern as exitGameDlg: title and message are set on the calling thread,
	 * buttons and show on the UI thread. Rate opens the store page through openRate.
	 */
	public void showRateGame(){

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(getString(R.string.app_name));
	     
	    builder.setMessage("If you like the game, please help me rate 5 stars, Thanks for your support");
	    
	    runOnUiThread( new Runnable(){
			   public void run() { 
				   builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {  
				    @Override  
				    public void onClick(DialogInterface dialog, int which) {  
				        openRate();
				       } 
				   }); 
				   
				   builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {  
					    @Override  
					    public void onClick(DialogInterface dialog, int which) {  
					    dialog.dismiss(); 
					    } 
				   }); 
				   builder.show();
			}
		});
	}	
	
	
	/**
	 * Callable from any thread.
	 */
	public void showAdMobInterstitial() {
		runOnUiThread(new Runnable(){
	    	 public void run() { 
	    		showLoadedInterstitial();
	        }}
	  );
	}
	
    private void showLoadedInterstitial(){
    	// An ad still loading is kept for a later call.
    	if (!interstitial.isLoaded()) return;
    	interstitial.show();
    	// A shown interstitial is not reused, so a new one is requested right after show for the
    	// next call.
    	loadAdMobInterstitial();
    }
    
    
    
    /**
     * Drops any earlier instance.
     */
    private void loadAdMobInterstitial(){
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AdmobFullAdId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
    
    /**
     * Returns the string form of the first signing certificate, or null when the package lookup
     * fails.
     */
    public String getSign(){
        PackageManager pm=getPackageManager();
        try {
            PackageInfo pi=pm.getPackageInfo(getPackageName(),PackageManager.GET_SIGNATURES);

            Log.i("sign",pi.signatures[0].toString());
            return pi.signatures[0].toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    } 

    /**
     * For example "en-US". When the locale has no country, the result ends in a dash, as in "en-".
     */
    public String getLandC(){
    	Locale locale = Locale.getDefault();
    	return String.format("%s-%s", locale.getLanguage(), locale.getCountry());
    }
	
}
