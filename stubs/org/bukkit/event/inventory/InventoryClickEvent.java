// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final int rawSlot;

	/** rawSlot counts the top inventory's slots first, then the player's rows, then their hotbar. */
	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	/**
	 * The inventory as given; Bukkit returns the view's top inventory.
	 */
	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}
}
