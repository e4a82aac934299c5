/*
 * Builds held tools by decomposing stub ItemStacks and rule tools with compose. It then checks
 * that a held tool matches a rule, that it formats as expected, and that it survives serialize and
 * deserialize. match is called on the held side with the rule as argument.
 */
package ca.lanrovel.dropfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.lanrovel.dropfactory.Tool.ToolMagic;
import ca.lanrovel.dropfactory.Tool.ToolMaterial;
import ca.lanrovel.dropfactory.Tool.ToolType;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ToolTest {
	private static Tool held(Material type, Enchantment ench, int level) {
		// Every held item gets data 14, so the wool rule with 14 matches below and the one with 3
		// does not.
		ItemStack item = new ItemStack(type, 1, (short) 14);
		if (ench != null) item.addUnsafeEnchantment(ench, level);
		return Tool.decompose(item);
	}

	private static Tool pick(ToolMaterial mat, ToolMagic ench) {
		return Tool.compose(ToolType.PICK, mat, ench, null, 0);
	}

	@Test
	public void match() {
		Tool iron = held(Material.IRON_PICKAXE, null, 0);
		assertFalse(iron.match(Tool.compose(ToolType.AXE, ToolMaterial.WOOD, null, null, 0)));
		Tool any = Tool.compose(ToolType.ANY, null, null, null, 0);
		assertTrue(iron.match(any));
		assertTrue(Tool.SHEARS.match(any));
		assertTrue(held(Material.SHEARS, null, 0).match(Tool.SHEARS));
		// An empty hand, decomposed from null, still meets an ANY rule.
		assertTrue(Tool.decompose(null).match(any));
		Tool wool = held(Material.WOOL, null, 0);
		assertTrue(wool.match(Tool.compose(ToolType.ITEM, null, null, Material.WOOL, 14)));
		assertFalse(wool.match(Tool.compose(ToolType.ITEM, null, null, Material.WOOL, 3)));
		// Iron meets a stone rule but not a diamond or gold one, and a held gold pick fails even a
		// wood rule.
		assertTrue(iron.match(pick(ToolMaterial.STONE, null)));
		assertFalse(iron.match(pick(ToolMaterial.DIAMOND, null)));
		assertFalse(iron.match(pick(ToolMaterial.IRON, ToolMagic.SILK)));
		assertFalse(iron.match(pick(ToolMaterial.GOLD, null)));
		assertFalse(held(Material.GOLD_PICKAXE, null, 0).match(pick(ToolMaterial.WOOD, null)));
		// Fortune 1 on the item is below a FORTUNE2 rule.
		assertFalse(held(Material.IRON_PICKAXE, Enchantment.LOOT_BONUS_BLOCKS, 1).match(pick(ToolMaterial.IRON, ToolMagic.FORTUNE2)));
	}

	@Test
	public void decomposeAndFormat() {
		assertEquals("PICK DIAMOND FORTUNE2", held(Material.DIAMOND_PICKAXE, Enchantment.LOOT_BONUS_BLOCKS, 2).format());
		// A sword's LOOT_BONUS_MOBS formats as FORTUNE too, like LOOT_BONUS_BLOCKS on a pick.
		assertEquals("SWORD STONE FORTUNE3", held(Material.STONE_SWORD, Enchantment.LOOT_BONUS_MOBS, 3).format());
		assertEquals("SHOVEL WOOD SILK", held(Material.WOOD_SPADE, Enchantment.SILK_TOUCH, 1).format());
		assertEquals("NONE", Tool.decompose(null).format());
		// AIR counts as an empty hand.
		assertEquals("NONE", held(Material.AIR, null, 0).format());
		assertEquals("ITEM WOOL 14", held(Material.WOOL, null, 0).format());
	}

	@Test
	public void serializeRoundTrips() {
		assertEquals("PICK IRON", Tool.deserialize(pick(ToolMaterial.IRON, null).serialize()).format());
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("tool", "ITEM");
		item.put("id", "STICK");
		// With no data key the format shows no number, unlike ITEM WOOL 14.
		assertEquals("ITEM STICK", Tool.deserialize(item).format());
	}
}
