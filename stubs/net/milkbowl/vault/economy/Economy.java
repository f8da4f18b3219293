// Stand-in of Vault's API, for building and trying the plug-in off a server (see README).
package net.milkbowl.vault.economy;

public interface Economy {
	boolean has(String playerName, double amount);

	EconomyResponse withdrawPlayer(String playerName, double amount);

	EconomyResponse depositPlayer(String playerName, double amount);
}
