// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
// Here it is only the type that Player.openInventory returns.
package org.bukkit.inventory;

public class InventoryView {
}
