// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.plugin;

public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
