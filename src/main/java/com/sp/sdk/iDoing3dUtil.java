package com.sp.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.d3.allstrike.R;

public class iDoing3dUtil {
	public static boolean checkApkExist(Context context, String packageName) {
		// Any failure, including an unknown or null name, counts as not installed.
		try {
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Views a market or web URL, from any context. */
	static Intent urlIntent(String url) {
		// NEW_TASK lets the service or the application context start the activity.
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * Opens a URL; with no app to handle it the exception is only logged.
	 */
	static void openUrl(Context context, String url) {
		try {
			context.startActivity(urlIntent(url));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a dialog's Exit and Rate buttons and hands them to raei.
	 */
	static void showExitAndRate(final Dialog dialog, final RateAndExitInf raei) {
		// The dialog's layout must hold exitBtn and rateBtn, or these lookups give null and the
		// next lines throw.
		View exit = dialog.findViewById(R.id.exitBtn);
		View rate = dialog.findViewById(R.id.rateBtn);
		exit.setVisibility(View.VISIBLE);
		rate.setVisibility(View.VISIBLE);
		// The dialog is dismissed before the callback, so it is closed by the time exitGame or
		// rateGame runs.
		exit.setOnClickListener(v -> {
			dialog.dismiss();
			raei.exitGame();
		});
		rate.setOnClickListener(v -> {
			dialog.dismiss();
			raei.rateGame();
		});
	}
}
