// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public void onEnable() {
	}

	public final Server getServer() {
		return Bukkit.getServer();
	}
}
