// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * No equals here, so stacks compare by identity, unlike Bukkit's.
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private final short damage;
	private String displayName;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return damage;
	}

	/** A copy: what is set on it counts once it is handed to setItemMeta. */
	public ItemMeta getItemMeta() {
		String[] name = {displayName};
		return new ItemMeta() {
			public String getDisplayName() {
				return name[0];
			}

			public void setDisplayName(String displayName) {
				name[0] = displayName;
			}
		};
	}

	public boolean setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
		return true;
	}

	@Override
	public String toString() {
		return amount + " x " + type + ":" + damage;
	}
}
