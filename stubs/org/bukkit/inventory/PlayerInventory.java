// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
