/*
 * Turns the game list dialog into an exit prompt by revealing Exit and Rate, which forward to
 * raei, and relabelling close as Cancel.
 */
package com.sp.sdk;

import android.content.Context;
import android.widget.Button;

import com.d3.allstrike.R;

/**
 * The games list with Exit, Rate and Cancel.
 */
public class iDoingExitListDialog extends iDoingListDialog {
	public iDoingExitListDialog(Context context, int theme, RateAndExitInf raei) {
		super(context, theme, raei);
		iDoing3dUtil.showExitAndRate(this, raei);
		((Button) findViewById(R.id.closeBtn)).setText("Cancel");
	}
}
