// Stand-in of Vault's API, for building and trying the plug-in off a server (see README).
package net.milkbowl.vault.economy;

/**
 * Holds only the balance, unlike Vault's response.
 */
public class EconomyResponse {
	public final double balance;

	public EconomyResponse(double balance) {
		this.balance = balance;
	}
}
