package com.sp.sdk;

/**
 * A game to promote: its icon, market URL, title and text.
 */
public class ItemGame {
	/**
	 * A drawable resource id; iDoingDialog passes 0 for fetched ads and never draws an icon.
	 */
	private final int iconId;
	private final String url;
	private final String title;
	private final String desc;

	/** icon: a fetched image that the callers never have (null); iconId is drawn. */
	public ItemGame(int iconId, Object icon, String url, String title, String desc) {
		this.iconId = iconId;
		this.url = url;
		this.title = title;
		this.desc = desc;
	}

	public int getIconId() {
		return iconId;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}
}
