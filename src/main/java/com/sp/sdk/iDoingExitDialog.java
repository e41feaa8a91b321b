package com.sp.sdk;

import android.content.Context;

/**
 * The ad dialog with Exit and Rate.
 */
public class iDoingExitDialog extends iDoingDialog {
	public iDoingExitDialog(Context context, int theme, RateAndExitInf raei) {
		super(context, theme);
		// Runs after super, because the content view is set in iDoingDialog's constructor.
		iDoing3dUtil.showExitAndRate(this, raei);
	}
}
