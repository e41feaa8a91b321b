/*
 * Robolectric tests driving a freshly set-up main activity through its service start, banner and
 * interstitial ads, device id, exit and rate dialogs, sharing, signature and locale, coin
 * purchases and the promoted games list. Helpers read the last content child as the banner slot,
 * tap a view in the newest dialog and then idle the main looper so posted work completes, and read
 * the data URL of the next started activity. Each test gets its own activity from launch.
 */
package com.d3.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d3.allstrike.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pay.common.CoinsTmp;
import com.sp.sdk.IDoing3dClient;
import com.sp.sdk.SrService;
import com.store.billing.StoreBilling;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SrMainActivityTest {
	private static final String MARKET = "market://details?id=com.d3.allstrike";
	private SrMainActivity a;

	@Before
	public void launch() {
		a = Robolectric.buildActivity(SrMainActivity.class).setup().get();
	}

	private ViewGroup banner() {
		ViewGroup content = a.findViewById(android.R.id.content);
		// The banner container is the last child added to the content view.
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	private static void tap(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		// Dialog dismissal and listeners can post to the main looper; idling runs them before
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String nextUrl() {
		return shadowOf(a).getNextStartedActivity().getDataString();
	}

	@Test
	public void onCreateStartsServiceKeepsScreenOnAndClearsBanner() {
		assertEquals(SrService.class.getName(), shadowOf(a.getApplication()).getNextStartedService().getComponent().getClassName());
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(0, banner().getChildCount());
		// The manifest must make this activity the launcher entry for the package.
		assertEquals(SrMainActivity.class.getName(), a.getPackageManager().getLaunchIntentForPackage("com.d3.allstrike").getComponent().getClassName());
	}

	@Test
	public void bannerAddedBottomLeftAndHidden() {
		a.addAdMob();
		LinearLayout layout = (LinearLayout) banner();
		assertTrue(layout.getChildAt(0) instanceof AdView);
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, layout.getGravity());
		a.hideAdmob();
		assertEquals(0, layout.getChildCount());
	}

	@Test
	public void interstitialShownAndNextLoading() throws Exception {
		Field f = SrMainActivity.class.getDeclaredField("interstitial");
		f.setAccessible(true);
		InterstitialAd shown = (InterstitialAd) f.get(a);
		a.showAdMobInterstitial();
		// Showing consumes the loaded ad, and the field then holds a new, already loaded one, so
		// the activity replaces it after each show.
		assertFalse(shown.isLoaded());
		assertTrue(((InterstitialAd) f.get(a)).isLoaded());
	}

	@Test
	public void uuidStableWithPhoneStateElseRandom() {
		ShadowTelephonyManager tm = shadowOf(a.getSystemService(TelephonyManager.class));
		tm.setReadPhoneStatePermission(false);
		// Without phone-state permission each call yields a fresh id; with it the id repeats.
		assertNotEquals(a.getMyUUID(), a.getMyUUID());
		tm.setReadPhoneStatePermission(true);
		assertEquals(a.getMyUUID(), a.getMyUUID());
	}

	@Test
	public void exitDialogExitFinishesCancelDoesNot() {
		a.exitGameDlg();
		// button2 is the negative button; button1 below is the positive one.
		tap(android.R.id.button2);
		assertFalse(a.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
		a.showExitDlg();
		tap(android.R.id.button1);
		assertTrue(a.isFinishing());
	}

	@Test
	public void rateOpensMarketPage() {
		a.showRateGame();
		tap(android.R.id.button1);
		assertEquals(MARKET, nextUrl());
	}

	@Test
	public void shareStartsChooser() {
		a.ShareOther();
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text ends with the market details path for this package.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.d3.allstrike"));
	}

	@Test
	public void signAndLocale() {
		Signature sig = new Signature("0a1b");
		shadowOf(a.getPackageManager()).getInternalMutablePackageInfo("com.d3.allstrike").signatures = new Signature[] { sig };
		// getSign returns the first signature's string form.
		assertEquals(sig.toString(), a.getSign());
		Locale.setDefault(Locale.US);
		// Language and country joined by a hyphen.
		assertEquals("en-US", a.getLandC());
	}

	@Test
	public void payUnknownUnpaidAndPaid() {
		// An unknown name orders nothing, so no toast appears.
		a.openPay("no-such-item");
		assertNull(ShadowToast.getLatestToast());
		a.openPay("500c");
		assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, CoinsTmp.getCoinsTmp(a));
		// Reset in finally so the static paid flag cannot leak into other tests.
		StoreBilling.setPaidForTest(true);
		try {
			a.openPay("500c");
		} finally {
			StoreBilling.setPaidForTest(false);
		}
		// The 500c pack credits 500 coins into the pending total.
		assertEquals(500, CoinsTmp.getCoinsTmp(a));
		a.resetCoinsTmp();
		assertEquals(0, CoinsTmp.getCoinsTmp(a));
	}

	@Test
	public void moreGamesListsSixAndOpensTapped() {
		a.ShowMoreGames();
		ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.gameList);
		assertEquals(6, list.getChildCount());
		assertEquals("Sea Battle 3D", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
		list.getChildAt(2).performClick();
		assertEquals("market://details?id=com.example.warship", nextUrl());
	}

	@Test
	public void exitDialogsRateAndExit() {
		for (int i = 0; i < 2; i++) {
			SrMainActivity b = Robolectric.buildActivity(SrMainActivity.class).setup().get();
			// Runs both exit paths, the activity's own and the client's popup, each on a fresh
			// activity because tapping Exit finishes it.
			Runnable open = i == 0 ? b::OpenExitAds : () -> new IDoing3dClient(b).showPopExitAds(b);
			open.run();
			// Rate must open the market page before the dialog is reopened for Exit.
			tap(R.id.rateBtn);
			assertEquals(MARKET, shadowOf(b).getNextStartedActivity().getDataString());
			open.run();
			tap(R.id.exitBtn);
			assertTrue(b.isFinishing());
		}
	}
}
