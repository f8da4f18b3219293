// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.inventory.meta;

public interface ItemMeta {
	String getDisplayName();

	void setDisplayName(String name);
}
