/*
 * Stops players without the matching admin remove permission from breaking a formatted buy or sell
 * sign; other signs and blocks are left alone.
 */
package com.galteno.razsignshop;

import com.galteno.razsignshop.data.PermissionsType;
import com.galteno.razsignshop.data.SignType;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class ProtactionSign implements Listener {
	@EventHandler
	public static void Protaction(BlockBreakEvent evt){
		if(evt.getBlock().getType().equals(Material.WALL_SIGN) || evt.getBlock().getType().equals(Material.SIGN_POST)){
			Sign sign = (Sign) evt.getBlock().getState();
			String Title = sign.getLine(0);

			if(Title.equalsIgnoreCase(ChatColor.DARK_GREEN + "[" + SignType.Sell.getValue() + "]") || Title.equalsIgnoreCase(ChatColor.DARK_RED + "[" + SignType.Buy.getValue() + "]")){
				// Each header is checked against its own permission, so a player may be allowed to
				// remove sell signs but not buy signs, or the reverse.
				if(Title.equalsIgnoreCase(ChatColor.DARK_GREEN + "[" + SignType.Sell.getValue() + "]") && !evt.getPlayer().hasPermission(config.CreateParm(PermissionsType.Admin, "Remove.Sell"))){
					evt.setCancelled(true);
				}
				if(Title.equalsIgnoreCase(ChatColor.DARK_RED + "[" + SignType.Buy.getValue() + "]") && !evt.getPlayer().hasPermission(config.CreateParm(PermissionsType.Admin, "Remove.Buy"))){
					evt.setCancelled(true);
				}
			}		
		}
	}
}
