// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends HumanEntity {
	InventoryView openInventory(Inventory inventory);

	PlayerInventory getInventory();

	void updateInventory();
}
