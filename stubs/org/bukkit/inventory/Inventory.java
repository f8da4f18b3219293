// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	int firstEmpty();

	/** Returns what did not fit, by the index of the stack given. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** Returns what was not there to take, by the index of the stack given. */
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
