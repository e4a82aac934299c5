package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/** Stand-in for Bukkit's ItemStack: a type, a durability and enchantments with their levels. */
public class ItemStack {
	private final Material type;
	private final short durability;
	private final Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	/**
	 * The amount is ignored here; Bukkit's ItemStack keeps it.
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		enchantments.put(ench, level);
	}

	public boolean containsEnchantment(Enchantment ench) {
		return enchantments.containsKey(ench);
	}

	public int getEnchantmentLevel(Enchantment ench) {
		Integer level = enchantments.get(ench);
		return level == null ? 0 : level;
	}
}
