/*
 * Describes either a tool a rule requires or the item a player actually used, and compares the
 * two. decompose turns a held ItemStack into a Tool, and compose builds one from already parsed
 * parts. match is called on the used tool with the required one as its argument, checking type
 * first, then item id and data, then material tier, then enchantment. serialize and deserialize
 * store the tool as a map of strings keyed by "tool", "id", "data", "material" and "magic", and
 * format renders it as space-separated words. Matching and decoding send trace messages through
 * DropFactory.debug.
 */
package ca.lanrovel.dropfactory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class Tool implements ConfigurationSerializable
{
	/**
	 * Kinds of required tools.
	 */
	public static enum ToolType
	{
		/** An axe */
		AXE(true),
		/** A pickaxe */
		PICK(true),
		/** A shovel */
		SHOVEL(true),
		/** A hoe */
		HOE(true),
		/** A sword */
		SWORD(true),
		/** Shears */
		SHEARS(false, true),
		/** A fishing rod */
		FISHING_ROD,
		/** A bow */
		BOW,
		/** An item */
		ITEM,
		/** No tool required */
		NONE,
		/** Any tool applies */
		ANY;
		
		/**
		 * True only for the five tiered types AXE through SWORD; format, serialize, deserialize
		 * and match read mat and ench only when it is set.
		 */
		public boolean needsMaterial = false;
		/** True for the five tiered tools and SHEARS: the add-rule conversation asks for an enchantment. */
		public boolean allowsMagic = false;
		private ToolType() {}
		/**
		 * One flag sets both fields, so a tiered tool needs a material and may carry an
		 * enchantment; the no-argument constructor leaves both false.
		 */
		private ToolType(boolean n) {this.needsMaterial = n; this.allowsMagic = n;}
		private ToolType(boolean n, boolean m) {this.needsMaterial = n; this.allowsMagic = m;}
	};
	public static enum ToolMaterial
	{
		/**
		 * Declaration order is the tier order used by match, so reordering changes results: having
		 * IRON (ordinal 4) against an expected STONE (3) passes, and having WOOD (2) against an
		 * expected IRON (4) fails.
		 */
		ANY, GOLD, WOOD, STONE, IRON, DIAMOND;
		/** Does this material meet or exceed m? GOLD only matches GOLD. */
		public boolean match(ToolMaterial m)
		{
			DropFactory.debug("Matching material; have " + this.toString() + " and expected " + String.valueOf(m));
			if (m == null || m == ANY) return true;
			DropFactory.debug("Material was not ANY; continuing material match (checking for GOLD).");
			if (m == GOLD) return this == GOLD;
			DropFactory.debug("Material was not GOLD; continuing material match (checking ordinals, have " + this.ordinal() + " and expected " + m.ordinal());
			return this.ordinal() >= m.ordinal();
		}
	};
	public static enum ToolMagic
	{
		/**
		 * Fortune levels rise with ordinal, so having FORTUNE3 (3) meets an expected FORTUNE1 (1),
		 * while having SILK (0) never meets any fortune level.
		 */
		SILK, FORTUNE1, FORTUNE2, FORTUNE3;
		/** Does this enchantment meet or exceed m? SILK only matches SILK. */
		public boolean match(ToolMagic m)
		{
			DropFactory.debug("Matching enchantment; have " + this.toString() + " and expected " + String.valueOf(m));
			if (m == null) return true;
			DropFactory.debug("Enchantment was not null; continuing enchantment match (checking for SILK).");
			if (m == SILK) return this == SILK;
			DropFactory.debug("Enchantment was not SILK; continuing enchantment match (checking ordinals, have " + this.ordinal() + " and expected " + m.ordinal());
			return this.ordinal() >= m.ordinal();
		}
	};
	
	/**
	 * decompose returns these shared instances for shears, bows and fishing rods; no method here
	 * reassigns a Tool's fields after construction.
	 */
	public final static Tool BOW = new Tool(ToolType.BOW, null, null);
	public final static Tool SHEARS = new Tool(ToolType.SHEARS, null, null);
	public final static Tool FISHING_ROD = new Tool(ToolType.FISHING_ROD, null, null);
	
	private ToolType type;
	private ToolMaterial mat;
	private ToolMagic ench;
	private Material id;
	private int data;
	
	private Tool(ToolType t, ToolMaterial m, ToolMagic e)
	{
		this(t, m, e, null, 0);
	}
	
	private Tool(Material i, int d)
	{
		this(ToolType.ITEM, null, null, i, d);
	}
	
	private Tool(ToolType t, ToolMaterial m, ToolMagic e, Material i, int d)
	{
		type = t;
		mat = m;
		ench = e;
		id = i;
		data = d;
	}
	
	/**
	 * For ITEM the material and enchantment are dropped; for every other type the item id and data
	 * are dropped, leaving id null and data 0.
	 */
	public static Tool compose(ToolType t, ToolMaterial m, ToolMagic e, Material i, int d)
	{
		if (t == ToolType.ITEM) return new Tool(i,d);
		return new Tool(t,m,e);
	}
	
	ToolType getType()
	{
		return type;
	}
	@Override public String toString()
	{
		return "Tool{type="+type+",mat="+mat+",ench="+ench+",id="+id+",d="+data + '}';
	}
	/**
	 * Each part is followed by a space and the last space is removed, so an iron pickaxe with
	 * FORTUNE2 prints as "PICK IRON FORTUNE2"; the type is always written, so the builder is never
	 * empty when trimmed.
	 */
	public String format()
	{
		StringBuilder ret = new StringBuilder();
		ret.append(type).append(' ');
		if (type.needsMaterial)
		{
			ret.append(mat).append(' ');
			if (ench != null)
				ret.append(ench).append(' ');
		}
		else if (type == ToolType.ITEM)
		{
			ret.append(id).append(' ');
			if (data > 0)
				ret.append(data).append(' ');
		}
		ret.deleteCharAt(ret.length()-1);
		return ret.toString();
	}
	
	/** Does the item this instance represents match the given instance?
	 */
	public boolean match(Tool e)
	{
		DropFactory.debug("Matching tool! We have " + this.toString() + " and expect " + String.valueOf(e));
		if (e==null) return true; // No item required
		DropFactory.debug("The expected was not null; continuing match (checking for ANY).");
		// An ANY requirement is copied with this tool's type so the type check below passes while
		// its material, enchantment, id and data still apply; the caller's object is left
		// unchanged.
		if (e.type == ToolType.ANY)
			e = new Tool(this.type, e.mat, e.ench, e.id, e.data);
		DropFactory.debug("Checked for ANY; expected is now " + e.toString());
		if (this.type != e.type) return false; // Wrong type of tool
		DropFactory.debug("Same type of tool; continuing match (checking for ITEM).");
		// Item tools must agree on both material id and data value exactly; data 0 does not act as
		// a wildcard.
		if (this.type == ToolType.ITEM) return this.id == e.id && this.data == e.data; // If both expected and actual are ITEM, then they must also have the same id/data
		DropFactory.debug("Not an ITEM; continuing match (checking for needs material).");
		// SHEARS, BOW, FISHING_ROD and NONE are satisfied by the type check alone, and any
		// material or enchantment on them is ignored.
		if (!this.type.needsMaterial) return true; // Not axe, pick, shovel, hoe, or sword (i.e. bow, shears, etc.), so type match is enough
		DropFactory.debug("Needs a material; continuing match (checking material).");
		// For example, a STONE pickaxe used where an IRON one is required fails here.
		if (!this.mat.match(e.mat)) return false; // Wrong kind of tool (e.g. wooden vs diamond)
		DropFactory.debug("Materials match; continuing match (checking enchantment).");
		// A required enchantment must be present and met.
		return e.ench == null || ench != null && ench.match(e.ench);
	}
	
	/**
	 * Only the keys relevant to the type are written, and "magic" is left out when there is no
	 * enchantment, matching what deserialize reads back.
	 */
	public Map<String, Object> serialize()
	{
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("tool", type.toString());
		if (type == ToolType.ITEM)
		{
			ret.put("id", id.toString());
			ret.put("data", data);
		}
		else if (type.needsMaterial)
		{
			ret.put("material", mat.toString());
			if (ench != null) ret.put("magic", ench.toString());
		}
		return ret;
	}
	
	public static Tool deserialize(Map<String, Object> map)
	{
		ToolType t = DropFactory.enumValue(ToolType.class, map.get("tool").toString());
		if (t == ToolType.ITEM)
		{
			// A missing data value reads as 0, and any stored Number is narrowed to int.
			int d = map.get("data") == null ? 0 : ((Number)map.get("data")).intValue();
			return new Tool(DropFactory.enumValue(Material.class, map.get("id").toString()), d);
		}
		else if (t.needsMaterial)
		{
			ToolMaterial m = DropFactory.enumValue(ToolMaterial.class, map.get("material").toString());
			// A missing "magic" key reaches enumValue as the text "null", because String.valueOf
			// does not return null.
			ToolMagic e = DropFactory.enumValue(ToolMagic.class, String.valueOf(map.get("magic")));
			return new Tool(t,m,e);
		}
		return new Tool(t,null,null);
	}
	
	/**
	 * Get the required tool type from the item actually used.
	 * @param i What was used
	 * @return The tool description of the used item
	 */
	public static Tool decompose(ItemStack i)
	{
		// No item in hand is treated like an empty hand, which decompose also maps to NONE.
		if (i == null) return new Tool(ToolType.NONE, null, null);
		ToolMagic e = null;
		// The fortune and looting levels are summed, so looting 2 gives FORTUNE2; a total outside
		// 1 to 3 leaves no enchantment, and fortune or looting takes precedence over silk touch
		// when both are present.
		if (i.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS) || i.containsEnchantment(Enchantment.LOOT_BONUS_MOBS))
			// It's either one or the other.
			switch(i.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS)+i.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS))
			{
			case 1: e = ToolMagic.FORTUNE1; break;
			case 2: e = ToolMagic.FORTUNE2; break;
			case 3: e = ToolMagic.FORTUNE3; break;
			}
		else if (i.containsEnchantment(Enchantment.SILK_TOUCH))
			e = ToolMagic.SILK;
		// The tiered tools map to a type and material and keep the enchantment found above; any
		// item not listed becomes an ITEM tool.
		switch (i.getType())
		{
		case GOLD_AXE: return new Tool(ToolType.AXE, ToolMaterial.GOLD, e);
		case WOOD_AXE: return new Tool(ToolType.AXE, ToolMaterial.WOOD, e);
		case STONE_AXE: return new Tool(ToolType.AXE, ToolMaterial.STONE, e);
		case IRON_AXE: return new Tool(ToolType.AXE, ToolMaterial.IRON, e);
		case DIAMOND_AXE: return new Tool(ToolType.AXE, ToolMaterial.DIAMOND, e);
		case GOLD_PICKAXE: return new Tool(ToolType.PICK, ToolMaterial.GOLD, e);
		case WOOD_PICKAXE: return new Tool(ToolType.PICK, ToolMaterial.WOOD, e);
		case STONE_PICKAXE: return new Tool(ToolType.PICK, ToolMaterial.STONE, e);
		case IRON_PICKAXE: return new Tool(ToolType.PICK, ToolMaterial.IRON, e);
		case DIAMOND_PICKAXE: return new Tool(ToolType.PICK, ToolMaterial.DIAMOND, e);
		case GOLD_SPADE: return new Tool(ToolType.SHOVEL, ToolMaterial.GOLD, e);
		case WOOD_SPADE: return new Tool(ToolType.SHOVEL, ToolMaterial.WOOD, e);
		case STONE_SPADE: return new Tool(ToolType.SHOVEL, ToolMaterial.STONE, e);
		case IRON_SPADE: return new Tool(ToolType.SHOVEL, ToolMaterial.IRON, e);
		case DIAMOND_SPADE: return new Tool(ToolType.SHOVEL, ToolMaterial.DIAMOND, e);
		case GOLD_HOE: return new Tool(ToolType.HOE, ToolMaterial.GOLD, e);
		case WOOD_HOE: return new Tool(ToolType.HOE, ToolMaterial.WOOD, e);
		case STONE_HOE: return new Tool(ToolType.HOE, ToolMaterial.STONE, e);
		case IRON_HOE: return new Tool(ToolType.HOE, ToolMaterial.IRON, e);
		case DIAMOND_HOE: return new Tool(ToolType.HOE, ToolMaterial.DIAMOND, e);
		case GOLD_SWORD: return new Tool(ToolType.SWORD, ToolMaterial.GOLD, e);
		case WOOD_SWORD: return new Tool(ToolType.SWORD, ToolMaterial.WOOD, e);
		case STONE_SWORD: return new Tool(ToolType.SWORD, ToolMaterial.STONE, e);
		case IRON_SWORD: return new Tool(ToolType.SWORD, ToolMaterial.IRON, e);
		case DIAMOND_SWORD: return new Tool(ToolType.SWORD, ToolMaterial.DIAMOND, e);
		case SHEARS: return SHEARS;
		case BOW: return BOW;
		case FISHING_ROD: return FISHING_ROD;
		case AIR: return new Tool(ToolType.NONE, null, null);
		// The item's durability value is used as its data, so only an item whose durability equals
		// the stored data will match.
		default: return new Tool(i.getType(), i.getDurability());
		}
	}
}
