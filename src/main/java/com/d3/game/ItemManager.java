/*
 * Keeps a fixed catalogue of three coin packs in one eagerly built instance, looked up by exact
 * name through a linear scan.
 */
package com.d3.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the coin packs the game sells.
 */
public class ItemManager {
	private static final ItemManager instance = new ItemManager();
	private final List<Item> itemList = new ArrayList<Item>();

	private ItemManager() {
		itemList.add(new Item("500c", "30000000000001", 500));
		itemList.add(new Item("1200c", "30000000000002", 1200));
		itemList.add(new Item("3000c", "30000000000003", 3000));
	}

	public static ItemManager getInstance() {
		return instance;
	}

	/**
	 * Returns null for an unknown name.
	 */
	public Item getItemByName(String name) {
		// Case-sensitive equals, so "500C" misses "500c"; a null name matches nothing and gives
		// null.
		for (Item item : itemList) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}
}
