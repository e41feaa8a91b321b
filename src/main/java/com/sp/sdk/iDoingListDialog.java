/*
 * Inflates one row per promoted game into the gameList layout, showing its icon, title and text; a
 * row tap opens the game's URL without dismissing, and close dismisses.
 */
package com.sp.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d3.allstrike.R;

/**
 * Lists ItemGameManager's games; tapping one opens its market page.
 */
public class iDoingListDialog extends Dialog {
	/** raei is used by iDoingExitListDialog; this plain list has no Exit or Rate. */
	public iDoingListDialog(Context context, int theme, RateAndExitInf raei) {
		super(context, theme);
		setContentView(R.layout.idoing_list_dialog);
		LinearLayout list = findViewById(R.id.gameList);
		// Rows follow ItemGameManager's index order, so row 2 is the game at index 2.
		for (int i = 0; i < ItemGameManager.getItemCount(); i++) {
			final ItemGame game = ItemGameManager.getItemByIndex(i);
			View row = getLayoutInflater().inflate(R.layout.idoing_list_item, list, false);
			((ImageView) row.findViewById(R.id.icon)).setImageResource(game.getIconId());
			((TextView) row.findViewById(R.id.title)).setText(game.getTitle());
			((TextView) row.findViewById(R.id.desc)).setText(game.getDesc());
			// game is final per iteration, so each row captures its own URL.
			row.setOnClickListener(v -> iDoing3dUtil.openUrl(getContext(), game.getUrl()));
			list.addView(row);
		}
		findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
	}
}
