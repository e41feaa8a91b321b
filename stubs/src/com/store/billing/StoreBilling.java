// Stand-in for the store's billing SDK (not served here): every order is answered unpaid.
// Only a test's own call to setPaidForTest makes it answer paid.
package com.store.billing;

import android.content.Context;

public class StoreBilling {
	public interface OnPayListener {
		void onPayResult(String payCode, boolean paid);
	}

	private static boolean paidForTest = false;
	private boolean connected = false;

	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void connect(Context context) {
		connected = true;
	}

	public void order(String payCode, OnPayListener listener) {
		listener.onPayResult(payCode, connected && paidForTest);
	}
}
