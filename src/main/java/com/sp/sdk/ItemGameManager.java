/*
 * Holds a fixed catalogue of six promoted games, built once when the class loads. Each entry has
 * an icon, a store link, a title and a tagline. Callers read it by position and by count.
 */
package com.sp.sdk;

import com.d3.allstrike.R;

import java.util.ArrayList;
import java.util.List;

public class ItemGameManager {
	public static List<ItemGame> itemList = null;
	 
	static{
		itemList = new ArrayList<ItemGame>();
		itemList.add(new ItemGame(R.drawable.zt_sniperv2,null,"market://details?id=com.example.sniperv2","Sniper Killer 3D 2","Fps Sniper Game."));
		itemList.add(new ItemGame(R.drawable.zt_tank,null,"market://details?id=com.example.tank","Tank Perak 3D","Full of a fierce battle."));
		itemList.add(new ItemGame(R.drawable.zt_warship,null,"market://details?id=com.example.warship","Sea Battle 3D","The most fun 3D game."));
		itemList.add(new ItemGame(R.drawable.zt_flight,null,"market://details?id=com.example.flight","Flight Gun 3D","Best Flight Shoot Game."));
		itemList.add(new ItemGame(R.drawable.zt_sniper,null,"market://details?id=com.example.sniper","Sniper Killer 3D","Fps Sniper Game."));
		itemList.add(new ItemGame(R.drawable.zt_snipernew,null,"market://details?id=com.example.sniperfeeling","Sniper Killer 3D Glod","Best Sniper Game"));		
	}
	
	/**
	 * Valid positions run from 0 to getItemCount() minus one. Any other position throws
	 * IndexOutOfBoundsException from the list.
	 */
	public static ItemGame getItemByIndex(int position){
		return itemList.get(position);
	}
	
	/**
	 * Reads the live list size, so it still matches if itemList is changed through the public
	 * field.
	 */
	public static int getItemCount(){
		return itemList.size();
	}	
}
