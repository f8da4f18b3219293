// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
