// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Ignores the owner and, unlike Bukkit, takes sizes that are not a multiple of 9.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Host.Slots(size, title);
	}
}
