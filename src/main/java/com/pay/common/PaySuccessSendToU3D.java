package com.pay.common;

import android.content.Context;

import com.d3.game.Item;
import com.d3.game.ItemManager;

/**
 * Hands a paid item to the game: its coins wait in CoinsTmp until the game takes them.
 */
public class PaySuccessSendToU3D {
	/** The name of the item being bought. */
	public static String tmpItemName = null;

	public static void paySuccess(Context context) {
		// A null or unknown tmpItemName credits nothing and raises no error.
		Item item = ItemManager.getInstance().getItemByName(tmpItemName);
		if (item != null) {
			CoinsTmp.addCoinsTmp(context, item.getCoins());
		}
	}
}
