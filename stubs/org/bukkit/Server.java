// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
	PluginManager getPluginManager();

	ServicesManager getServicesManager();
}
