package org.bukkit.enchantments;

/** Stand-in for Bukkit's Enchantment: the three that Tool.decompose reads. */
public class Enchantment {
	public static final Enchantment LOOT_BONUS_MOBS = new Enchantment();
	public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment();
	public static final Enchantment SILK_TOUCH = new Enchantment();

	private Enchantment() {}
}
