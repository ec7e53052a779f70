// Stand-in for the Bukkit API's Material with the legacy numeric ids: the blocks the plug-in's
// defaults name, a few common building blocks and the marker item.
package org.bukkit;

import java.util.Locale;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), GRAVEL(13), LOG(17), GLASS(20),
	WOOL(35), GOLD_BLOCK(41), IRON_BLOCK(42), BRICK(45), OBSIDIAN(49), DIAMOND_BLOCK(57), BLAZE_ROD(369);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** Ids below 256 are blocks, the rest are items. */
	public boolean isBlock() {
		return id < 256;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}

	/** Takes an id ("5") or a name in any case ("iron_block"); null when neither is known. */
	public static Material matchMaterial(String name) {
		try {
			return getMaterial(Integer.parseInt(name));
		} catch (NumberFormatException e) {
			try {
				return valueOf(name.trim().toUpperCase(Locale.ROOT).replace(' ', '_'));
			} catch (IllegalArgumentException unknown) {
				return null;
			}
		}
	}
}
