// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
}
