// Stand-in for the Bukkit API's ItemStack: an amount of one item, by its legacy id.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int typeId;
	private final int amount;

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	public int getTypeId() {
		return typeId;
	}

	@Override
	public String toString() {
		Material type = Material.getMaterial(typeId);
		return amount + " x " + (type == null ? "item " + typeId : type.name());
	}
}
