// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends InventoryHolder {
	String getName();

	boolean hasPermission(String name);

	void sendMessage(String message);

	void closeInventory();
}
