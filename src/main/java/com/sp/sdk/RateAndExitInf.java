/*
 * Callbacks the exit and rate dialogs hand their button taps to.
 */
package com.sp.sdk;

public interface RateAndExitInf {
	void rateGame();

	void exitGame();

	void showExitDlg();
}
