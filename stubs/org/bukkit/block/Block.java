// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();

	BlockState getState();
}
