/*
 * Fills a single-ad dialog from the first stored ad that is not installed, falling back to the
 * first promoted game when none qualifies, and wires download to open that ad's URL and close to
 * dismiss.
 */
package com.sp.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.d3.allstrike.R;

import org.json.JSONObject;

/**
 * Shows one ad: the first stored one not installed, else ItemGameManager's first game.
 */
public class iDoingDialog extends Dialog {
	public iDoingDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.idoing_dialog);
		ItemGame game = ItemGameManager.getItemByIndex(0);
		// No skip list: only installed packages are passed over.
		JSONObject ad = GetAds.firstNewAd(context, "");
		if (ad != null) {
			game = new ItemGame(0, null, ad.optString("url"), ad.optString("title"), ad.optString("desc"));
		}
		final String url = game.getUrl();
		((TextView) findViewById(R.id.title)).setText(game.getTitle());
		((TextView) findViewById(R.id.desc)).setText(game.getDesc());
		findViewById(R.id.downloadBtn).setOnClickListener(v -> {
			iDoing3dUtil.openUrl(getContext(), url);
			dismiss();
		});
		findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
	}
}
