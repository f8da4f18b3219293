// Stand-in of the Bukkit API, for building and trying the plug-in off a server (see README).
package org.bukkit;

public enum Material {
	STONE(1), WOOL(35), SIGN_POST(63), WALL_SIGN(68), STAINED_CLAY(159), DIAMOND(264),
	DIAMOND_SWORD(276, 1), ENDER_PEARL(368, 16), GOLD_NUGGET(371);

	private final int id;
	private final int maxStack;

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
