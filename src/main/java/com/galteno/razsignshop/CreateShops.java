/*
 * Turns newly written signs whose first line is the plain buy or sell header into formatted shop
 * signs. Each path checks an admin permission and validates the raw lines: ID or ID:damage, an int
 * quantity and a price. It then confirms the material exists, clamps the quantity to 1–64 and
 * rewrites all four lines in the fixed format that BuyItem and SellItems parse later.
 */
package com.galteno.razsignshop;

import com.galteno.razsignshop.data.PermissionsType;
import com.galteno.razsignshop.data.SignType;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class CreateShops implements Listener {
	
	@EventHandler
	public static void PlayerCreateShop(SignChangeEvent evt){
		//Get player Data		
		Player player = evt.getPlayer(); 				//getting player data 
		String[] Lines = evt.getLines(); 				//getting signs data
		// Header comparison ignores case, so any capitalization of the bracketed type name is
		// accepted.
		if((Lines[0].equalsIgnoreCase("[" + SignType.Buy.getValue() + "]")) || Lines[0].equalsIgnoreCase("[" + SignType.Sell.getValue() + "]")){			
			if(Lines[0].equalsIgnoreCase("[" + SignType.Buy.getValue() + "]")){
				CreateShopBuy(player, Lines, evt);
			}
			if(Lines[0].equalsIgnoreCase("[" + SignType.Sell.getValue() + "]")){
				CreateShopSell(player, Lines, evt);
			}		
		}
	}
	
	/**
	 * Invalid input leaves the sign as typed with no message; only a missing permission or an
	 * unknown ID is reported.
	 */
	public static void CreateShopBuy(Player player, String[] Lines, SignChangeEvent evt){
		if(player.hasPermission(config.CreateParm(PermissionsType.Admin, "Create.Buy"))){
			boolean isOk = true;
			if(isInt(Lines[2]) && isDouble(Lines[3])){
				//checking numbers
				//checking if it string with ":"
				if(Lines[1].indexOf(":") == -1){
					//checking if its ok 
					if(!isInt(Lines[1])){
						isOk = false;
					}
				}else{
					//split the data
					String[] SplitData = Lines[1].split(":", -1); 
					// Anything after a second colon goes unchecked, e.g. "12:3:9" passes as ID 12
					// with damage 3.
					if(!isInt(SplitData[0]) || !isShort(SplitData[1])){
						isOk = false;
					}
				}
			}else{
				isOk = false;
			}
			
			if(isOk){
				//Set Item data
				int ID = 0;
				short Damge = 0;
				if(Lines[1].indexOf(":") == -1){
					ID = Integer.parseInt(Lines[1]);
					Damge = 0;
				}else{
					//split the data
					String[] SplitData = Lines[1].split(":"); 
							
					ID = Integer.parseInt(SplitData[0]);
					Damge = Short.parseShort(SplitData[1]);
				}
		
				// getMaterial returns null for an ID with no material, which is reported instead
				// of writing the sign.
				if(Material.getMaterial(ID) != null){
					//Set items data
					int Quantity = Integer.parseInt(Lines[2]);
					double Prise = Double.parseDouble(Lines[3]);
					
					//checking limits
					if(Quantity > 64 || Quantity < 1){
						if(Quantity > 64){
							Quantity = 64;
						}else{
							Quantity = 1;
						}
					}
					
					//Setting signs data
					evt.setLine(0, ChatColor.DARK_RED + "[" + SignType.Buy.getValue() + "]");
					// Lines[1] becomes ID:damage:name with the enum name lowercased and
					// underscores turned into spaces; enum names hold no colon, so the click
					// handler's three-way split still works.
					evt.setLine(1, Integer.toString(ID) + ":" + Short.toString(Damge) + ":" + Material.getMaterial(ID).name().replace("_", " ").toLowerCase());
					evt.setLine(2, "Quantity: " + Integer.toString(Quantity));
					// Double.toString writes the price in Java form, e.g. 5 becomes "5.0", which
					// the click handler parses again.
					evt.setLine(3, "Prise: " + Double.toString(Prise) + "$");										
				}else{
					//sendMessage error
					player.sendMessage(ChatColor.RED + "Item with a ID " + ID + " does not exist");
				}															
			}
		}else{
			player.sendMessage(ChatColor.RED + "You don`t have permission to create this shop");
		}
	}

	/**
	 * Same checks as CreateShopBuy but under the sell permission; only the header color and the
	 * name text differ.
	 */
	public static void CreateShopSell(Player player, String[] Lines, SignChangeEvent evt){
		if(player.hasPermission(config.CreateParm(PermissionsType.Admin, "Create.Sell"))){
			boolean isOk = true;
			if(isInt(Lines[2]) && isDouble(Lines[3])){
				//checking numbers
				//checking if it string with ":"
				if(Lines[1].indexOf(":") == -1){
					//checking if its ok 
					if(!isInt(Lines[1])){
						isOk = false;
					}
				}else{
					//split the data
					String[] SplitData = Lines[1].split(":", -1); 
					if(!isInt(SplitData[0]) || !isShort(SplitData[1])){
						isOk = false;
					}
				}
			}else{
				isOk = false;
			}
			
			if(isOk){
				//Set Item data
				int ID = 0;
				short Damge = 0;
				if(Lines[1].indexOf(":") == -1){
					ID = Integer.parseInt(Lines[1]);
					Damge = 0;
				}else{
					//split the data
					String[] SplitData = Lines[1].split(":"); 
							
					ID = Integer.parseInt(SplitData[0]);
					Damge = Short.parseShort(SplitData[1]);
				}
		
				if(Material.getMaterial(ID) != null){
					//Set items data
					int Quantity = Integer.parseInt(Lines[2]);
					double Prise = Double.parseDouble(Lines[3]);
					
					//checking limits
					if(Quantity > 64 || Quantity < 1){
						if(Quantity > 64){
							Quantity = 64;
						}else{
							Quantity = 1;
						}
					}
					
					//Setting signs data
					evt.setLine(0, ChatColor.DARK_GREEN + "[" + SignType.Sell.getValue() + "]");
					// Here the material name keeps its enum form, with upper case and underscores.
					evt.setLine(1, Integer.toString(ID) + ":" + Short.toString(Damge) + ":" + Material.getMaterial(ID).name().replaceAll(" ", "_"));
					evt.setLine(2, "Quantity: " + Integer.toString(Quantity));
					evt.setLine(3, "Prise: " + Double.toString(Prise) + "$");										
				}else{
					//sendMessage error
					player.sendMessage(ChatColor.RED + "Item with a ID " + ID + " does not exist");
				}															
			}
		}else{
			player.sendMessage(ChatColor.RED + "You don`t have permission to create this shop");
		}		
	}
	
	/**
	 * Returns false on any parse exception, including a null argument.
	 */
	public static boolean isDouble(String data){
		try
		{
			Double.parseDouble(data);
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	public static boolean isInt(String data){
		try
		{
			Integer.parseInt(data);
			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * Rejects values outside the short range, e.g. "40000", so the damage value fits the ItemStack
	 * constructor.
	 */
	public static boolean isShort(String data){
		try{
			Short.parseShort(data);
			return true;
		}catch(Exception e){
			return false;
		}
	}
}
