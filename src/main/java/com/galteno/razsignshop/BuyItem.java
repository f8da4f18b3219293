/*
 * Handles purchases from buy signs through a confirmation dialog. A right-click on a sign with the
 * red buy header parses the item and price from the sign. It then checks permission and balance
 * and opens an 18-slot dialog with the item in slot 3 and a price nugget in slot 5. DialogManager
 * reads those two slots back when slot 10 is clicked, so the dialog itself carries the purchase
 * from one event to the next. The Vault economy lives in a static field set by the constructor,
 * which must run before any sign is clicked.
 */
package com.galteno.razsignshop;

import com.galteno.razsignshop.data.PermissionsType;
import com.galteno.razsignshop.data.SignType;

import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BuyItem implements Listener {
	/**
	 * Shared by the static handlers; it stays null until an instance is constructed.
	 */
	public static Economy econ = null;

	public BuyItem(Economy money) {
		econ = money;
	}
	
	@EventHandler
	public static void PlayerClickSign(PlayerInteractEvent evt){
		if(evt.getAction().equals(Action.RIGHT_CLICK_BLOCK) && (evt.getClickedBlock().getType().equals(Material.SIGN_POST) || evt.getClickedBlock().getType().equals(Material.WALL_SIGN))){
			Sign sign = (Sign) evt.getClickedBlock().getState();
			String[] Lines = sign.getLines();
		
			// Matches the dark red header that CreateShopBuy writes, so the lines below follow its
			// format.
			if(Lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "[" + SignType.Buy.getValue() + "]")){
				evt.setCancelled(true);
				
				if(evt.getPlayer().hasPermission(config.CreateParm(PermissionsType.Users, "Buy"))){				
					String[] ItemData = Lines[1].split(":");
					
					// Lines[1] is ID:damage:name, e.g. "5:2:name" splits into three parts; any
					// other shape is ignored without a message.
					if(ItemData.length == 3){
						int ID = Integer.parseInt(ItemData[0]);
						short Damge = Short.parseShort(ItemData[1]);
						// Strips the labels CreateShopBuy added, e.g. "Quantity: 16" gives 16 and
						// "Prise: 12.5$" gives 12.5.
						int Quantity = Integer.parseInt(Lines[2].replace("Quantity: ", ""));
						String PriseBefor = Lines[3].replace("Prise: ", "");
						PriseBefor = PriseBefor.replace("$", "");
						double Prise = Double.parseDouble(PriseBefor);
						ItemStack item = new ItemStack(Material.getMaterial(ID), Quantity, Damge);
						
						// The balance here only decides whether to open the dialog; it is checked
						// again on accept.
						if(econ.has(evt.getPlayer().getName(), Prise)){
							CreateDialog(evt, item, Prise);
						}else{
							evt.getPlayer().sendMessage(ChatColor.RED + "You don`t have enough money to buy this items");
						}
					}
				}else{
					evt.getPlayer().sendMessage(ChatColor.RED + "You arn`t allowed to buy items");
				}
			}
		}
	}
	
	public static void CreateDialog(PlayerInteractEvent evt, ItemStack item, double Prise){
		// The title text and its black color identify this dialog in DialogManager; SellItems uses
		// the same text in dark gray.
		Inventory Save = Bukkit.createInventory(evt.getPlayer(), 18, ChatColor.BLACK + "Are you sure?");
		Save.setItem(3, item);
		
		ItemStack PriseData = new ItemStack(Material.GOLD_NUGGET);
		ItemMeta data = PriseData.getItemMeta();
		// The price is kept as the nugget's display name, e.g. green "12.5$", and is parsed back
		// from it on accept.
		data.setDisplayName(ChatColor.GREEN + Double.toString(Prise) + "$");
		PriseData.setItemMeta(data);
		Save.setItem(5, PriseData);
		
		ItemStack accept = new ItemStack(Material.STAINED_CLAY, 1, (short)5);
		data = accept.getItemMeta();
		data.setDisplayName(ChatColor.GREEN + "accept");
		accept.setItemMeta(data);
		Save.setItem(10,accept);
		
		ItemStack cancel = new ItemStack(Material.STAINED_CLAY, 1, (short)14);
		data = cancel.getItemMeta();
		data.setDisplayName(ChatColor.DARK_RED + "cancel");
		cancel.setItemMeta(data);
		Save.setItem(16,cancel);
		
		evt.getPlayer().openInventory(Save);
	}

	@EventHandler
	public static void DialogManager(InventoryClickEvent evt){
		if(evt.getInventory().getTitle().equalsIgnoreCase(ChatColor.BLACK + "Are you sure?")){
			// Every click is cancelled so no display item can be taken out of the dialog.
			evt.setCancelled(true);
			// Raw slots 0 to 17 belong to the dialog, so 10 and 16 are its accept and cancel
			// blocks, not slots of the player's own inventory.
			if(evt.getRawSlot() == 10){
				if(evt.getWhoClicked().hasPermission(config.CreateParm(PermissionsType.Users, "Buy"))){
					ItemStack item = evt.getInventory().getItem(3);
					double Prise = 0;
				
					//Get Prise data
					ItemStack PriseItem = evt.getInventory().getItem(5);
					String PriseName = PriseItem.getItemMeta().getDisplayName();
					PriseName = PriseName.replace("$", "");
					// Dropping the dollar sign and the green color prefix leaves the plain number
					// written by CreateDialog.
					PriseName = PriseName.replace("" + ChatColor.GREEN, "");
					Prise = Double.parseDouble(PriseName);
				
					if(econ.has(evt.getWhoClicked().getName(), Prise)){
						// The item is added first and money is withdrawn only when it fit, so a
						// full inventory costs nothing.
						if(AddBuyItem(item, (Player)evt.getWhoClicked())){
							evt.getWhoClicked().sendMessage(ChatColor.GREEN + "Your purchase is completed");
						
							//Take money
							econ.withdrawPlayer(evt.getWhoClicked().getName(), Prise);						
						}else{
							evt.getWhoClicked().sendMessage(ChatColor.RED + "Your inventory is full");
						}
					}
				}else{
					evt.getWhoClicked().sendMessage(ChatColor.RED + "You arn`t allowed to buy items");
				}
				
				//Close inventory
				evt.getWhoClicked().closeInventory();
			}else if(evt.getRawSlot() == 16){
				evt.getWhoClicked().closeInventory();
			}
		}
	}
	
	/**
	 * Returns true only when the whole quantity was added. With an empty slot it adds the stack
	 * and undoes a partial add; without one it needs a single existing stack of the same type and
	 * damage that can take the full amount.
	 */
	public static boolean AddBuyItem(ItemStack ItemData, Player player){
		Material Item = ItemData.getType(); 
		short Damge = ItemData.getDurability(); 
		int Quantity = ItemData.getAmount(); 
		
		Inventory inventory = player.getInventory();
		if(inventory.firstEmpty() != -1){
			// addItem keys leftovers by argument index, so the single stack's remainder is at key
			// 0; e.g. 64 asked with 40 left over means 24 were added, and those 24 are removed
			// again below.
			HashMap<Integer, ItemStack> Left = inventory.addItem(new ItemStack(Item, Quantity, Damge));		
			if(Left.isEmpty()){
				return true;
			}
			//take back what was added, as the rest does not fit
			inventory.removeItem(new ItemStack(Item, Quantity - Left.get(0).getAmount(), Damge));
		}else{
			boolean HasRoom = false;
			int Size = inventory.getSize();
			for(int i=0;i < Size; i++){
				ItemStack GetItem = inventory.getItem(i);
				if(GetItem != null){
					if(GetItem.getTypeId() == Item.getId() && GetItem.getDurability() == Damge){
						if(GetItem.getAmount() < Item.getMaxStackSize()){
							// E.g. with a maximum of 64, a stack of 50 can take 10 (60) but not 20
							// (70).
							if((GetItem.getAmount() + Quantity) <= Item.getMaxStackSize()){
								HasRoom = true;
								break;
							}
						}
					}
				}
			}
			if(HasRoom){
				inventory.addItem(new ItemStack(Item, Quantity, Damge));
				// Resends the inventory so the client shows the added items.
				player.updateInventory();
				return true;
			}
		}
		return false;		
	}
}
