/*
 * Robolectric tests of the promotion client against the real application: fetching ads over HTTP
 * from a local server, notifying stored ads once each while skipping installed packages, pruning
 * installed ads, the service start path and the popup dialog. Helpers seed the stored ad list with
 * the first package marked installed, poll for a notification while idling the main looper, and
 * read the newest dialog's title.
 */
package com.sp.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.d3.allstrike.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IDoing3dClientTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Stores an ad for each package, and installs the first. */
	private void storeAds(String... pkgs) throws Exception {
		JSONArray ads = new JSONArray();
		for (String p : pkgs) {
			// Each ad's URL carries its package as the id parameter, which is how installed and
			// shown checks find it.
			ads.put(new JSONObject().put("url", "market://details?id=" + p).put("title", "T " + p).put("desc", "D"));
		}
		app.getSharedPreferences(GetAds.SETTINGS, Context.MODE_PRIVATE).edit().putString(GetAds.ADS_LIST, ads.toString()).commit();
		PackageInfo installed = new PackageInfo();
		installed.packageName = pkgs[0];
		shadowOf(app.getPackageManager()).installPackage(installed);
	}

	private List<Notification> notifications() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	/** Runs the main looper until the background fetch has posted its results. */
	private String awaitNotificationTitle() throws Exception {
		// Waits at most 200 × 25 ms, five seconds, before get(0) fails on an empty list.
		for (int i = 0; i < 200 && notifications().isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return notifications().get(0).extras.getString(Notification.EXTRA_TITLE);
	}

	private static String dialogTitle() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void getAdsPostsClientInfoStoresListAndKeepsItOnFailure() throws Exception {
		StringBuilder posted = new StringBuilder();
		// Port 0 lets the system pick a free port, read back below for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/AdsServlet", ex -> {
			posted.append(new String(ex.getRequestBody().readAllBytes())).append('\n');
			byte[] body = "[{\"url\":\"market://details?id=a.b\",\"title\":\"AB\"}]".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/AdsServlet";
		new GetAds().getAds(url, app);
		// Captured after the first fetch, which stores the start time since none existed.
		long start = app.getSharedPreferences(GetAds.SETTINGS, Context.MODE_PRIVATE).getLong("Ads_Start_Time", 0);
		new GetAds().getAds(url, app);
		server.stop(0);
		String[] lines = posted.toString().split("\n");
		// The first post comes before any start time is stored, so AdsStartTime is 0, and nothing
		// has been shown yet.
		assertEquals("ServerVersion=1&AppVersion=1&ApiLevel=35&PackageName=com.d3.allstrike&AdsStartTime=0&Language=en-US&GooglePlay=false&HasShowAds=", lines[0]);
		// A second fetch sends the time saved by the first.
		assertTrue(start > 0 && lines[1].contains("&AdsStartTime=" + start + "&"));
		// The server is stopped, so the third fetch throws while the list from earlier fetches
		// stays stored.
		assertThrows(IOException.class, () -> new GetAds().getAds(url, app));
		assertEquals("AB", GetAds.storedAds(app).getJSONObject(0).getString("title"));
	}

	@Test
	public void showAdsNotifiesEachNewAdOnceSkippingInstalled() throws Exception {
		storeAds("x.installed", "x.b", "x.c");
		IDoing3dClient client = new IDoing3dClient(app);
		// x.installed is skipped, so x.b is notified first.
		client.showAds(false);
		assertEquals("T x.b", awaitNotificationTitle());
		assertEquals("market://details?id=x.b", shadowOf(notifications().get(0).contentIntent).getSavedIntent().getDataString());
		client.showAds(false);
		client.showAds(false);
		// The third call finds every uninstalled ad already shown and posts nothing.
		assertEquals(2, notifications().size());
		assertEquals("x.b,x.c", app.getSharedPreferences(GetAds.SETTINGS, Context.MODE_PRIVATE).getString("Ads_Has_Show_Ads_List", null));
	}

	@Test
	public void getAdsAndShowAdsShowsDropsInstalledAndStartsService() throws Exception {
		storeAds("x.installed", "x.b");
		// The second flag asks for the service to be started as well.
		new IDoing3dClient(app).getAdsAndShowAds(false, true);
		assertEquals("T x.b", awaitNotificationTitle());
		// Only x.b survives pruning of installed packages.
		assertEquals(1, GetAds.storedAds(app).length());
		assertEquals(SrService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void srServiceStartShowsAnAd() throws Exception {
		storeAds("x.installed", "x.b");
		Robolectric.buildService(SrService.class).create().startCommand(0, 1);
		assertEquals("T x.b", awaitNotificationTitle());
		// Starting from the service does not start the service again.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void popupShowsStoredAdElseFirstGame() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new IDoing3dClient(activity).getAdsAndShowPopAds();
		// With nothing stored, the dialog falls back to the first promoted game.
		assertEquals("Sniper Killer 3D 2", dialogTitle());
		storeAds("x.installed", "x.b");
		new IDoing3dClient(activity).showDialogAds();
		assertEquals("T x.b", dialogTitle());
		ShadowDialog.getLatestDialog().findViewById(R.id.downloadBtn).performClick();
		assertEquals("market://details?id=x.b", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
