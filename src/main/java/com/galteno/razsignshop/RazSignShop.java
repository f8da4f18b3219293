/*
 * On enable, fetches the Economy registered with the server and registers four listeners, handing
 * that economy to BuyItem and SellItems so they can charge and pay players.
 */
package com.galteno.razsignshop;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RazSignShop extends JavaPlugin {
	@Override
	public void onEnable(){
		//Vault's economy pays for the shops
		Economy econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		
		PluginManager manager = getServer().getPluginManager();
		manager.registerEvents(new CreateShops(), this);
		manager.registerEvents(new BuyItem(econ), this);
		manager.registerEvents(new SellItems(econ), this);
		manager.registerEvents(new ProtactionSign(), this);
	}
}
