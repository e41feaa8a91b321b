package com.sp.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the ad list from the ad server and keeps it in the SDK's settings.
 */
public class GetAds {
	static final String SETTINGS = "Setting_Infos_iDoing";
	static final String ADS_LIST = "Ads_List";

	/**
	 * Throws when the fetch fails; what was stored stays.
	 */
	public void getAds(String url, Context context) throws IOException, JSONException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : new ClientInfo().getNameValuePairList(context)) {
			// A null value is posted as an empty one, as in "HasShowAds=".
			String value = pair.getValue() == null ? "" : pair.getValue();
			// Pairs are joined with '&' and both parts URL-encoded; a value "a b" is sent as
			// "a+b".
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
					.append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		// With output enabled, HttpURLConnection sends a POST.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// The body must be written before getResponseCode, which sends the request.
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		// Any non-200 answer throws before anything is written, so the stored list stays.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("Ad server answered " + conn.getResponseCode());
		}
		JSONArray ads;
		try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
			// "\\A" reads the whole body as one token; an empty body makes next() throw
			// NoSuchElementException, which is unchecked.
			ads = new JSONArray(in.useDelimiter("\\A").next());
		}
		SharedPreferences settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit().putString(ADS_LIST, ads.toString());
		// Set only on the first successful fetch; later fetches keep the first time.
		if (!settings.contains("Ads_Start_Time")) {
			editor.putLong("Ads_Start_Time", System.currentTimeMillis());
		}
		editor.commit();
	}

	/** Only lists that parsed are stored, so this reads back a valid one. */
	static JSONArray storedAds(Context context) {
		try {
			// The "[]" default gives an empty list when nothing is stored.
			return new JSONArray(context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(ADS_LIST, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	/** An ad's package is its URL's id parameter. */
	static String packageOf(JSONObject ad) {
		return Uri.parse(ad.optString("url")).getQueryParameter("id");
	}

	/**
	 * The first stored ad whose package is neither installed nor in skip (comma-separated), or null.
	 */
	static JSONObject firstNewAd(Context context, String skip) {
		// An empty skip splits to [""], which matches no real package; "a,b" skips a and b.
		List<String> skipped = Arrays.asList(skip.split(","));
		JSONArray ads = storedAds(context);
		for (int i = 0; i < ads.length(); i++) {
			String pkg = packageOf(ads.optJSONObject(i));
			// Stored order decides which ad comes first.
			if (!skipped.contains(pkg) && !iDoing3dUtil.checkApkExist(context, pkg)) {
				return ads.optJSONObject(i);
			}
		}
		return null;
	}
}
