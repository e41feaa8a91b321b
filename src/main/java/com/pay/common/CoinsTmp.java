/*
 * Keeps a running coin total in private shared preferences: purchases add to it, and reset returns
 * it to zero.
 */
package com.pay.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The coins bought and not yet taken by the game, kept across restarts.
 */
public class CoinsTmp {
	private static final String KEY = "Coins_Tmp";

	private static SharedPreferences settings(Context context) {
		return context.getSharedPreferences("Setting_Infos_Pay", Context.MODE_PRIVATE);
	}

	public static int getCoinsTmp(Context context) {
		return settings(context).getInt(KEY, 0);
	}

	public static void addCoinsTmp(Context context, int coins) {
		// Reads the current total then commits the sum synchronously: a stored 500 plus 1200
		// writes 1700.
		settings(context).edit().putInt(KEY, getCoinsTmp(context) + coins).commit();
	}

	public static void resetCoinsTmp(Context context) {
		settings(context).edit().putInt(KEY, 0).commit();
	}
}
