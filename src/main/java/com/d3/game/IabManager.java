/*
 * Connects to store billing once, then orders pay codes; a paid answer credits the item named in
 * PaySuccessSendToU3D.tmpItemName, an unpaid one shows a toast.
 */
package com.d3.game;

import android.app.Activity;
import android.widget.Toast;

import com.pay.common.PaySuccessSendToU3D;
import com.store.billing.StoreBilling;

/**
 * The activity's base: orders pay codes through the store's billing.
 */
public class IabManager extends Activity {
	private StoreBilling billing = null;

	public void initIab() {
		billing = new StoreBilling();
		billing.connect(this);
	}

	/**
	 * Needs initIab first; billing starts null.
	 */
	public void OpenPay(String payCode) {
		billing.order(payCode, (code, paid) -> {
			if (paid) {
				PaySuccessSendToU3D.paySuccess(this);
			} else {
				Toast.makeText(this, "Payment not completed", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
