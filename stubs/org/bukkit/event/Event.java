// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
// Here it holds what the events that the plug-in handles share: whether a handler cancelled it.
package org.bukkit.event;

/**
 * Every event here can be cancelled; in Bukkit only Cancellable ones can.
 */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
