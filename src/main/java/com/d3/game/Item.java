package com.d3.game;

/**
 * One item the game sells: its name, its MM pay code and the coins it gives.
 */
public class Item {
	private final String name;
	private final String payCodeMM;
	private final int coins;

	/**
	 * Values are kept as given; ItemManager finds an item by its exact name.
	 */
	public Item(String name, String payCodeMM, int coins) {
		this.name = name;
		this.payCodeMM = payCodeMM;
		this.coins = coins;
	}

	public String getName() {
		return name;
	}

	public String getPayCodeMM() {
		return payCodeMM;
	}

	public int getCoins() {
		return coins;
	}
}
