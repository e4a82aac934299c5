/*
 * Turns NAME or NAME:DATA into an ITEM tool under Data.TOOL, then chains to the chance question
 * and DropMaterialPrompt. As in DropMaterialPrompt, the error field carries the message from
 * isInputValid to getFailedValidationText, which clears it.
 */
package ca.lanrovel.dropfactory.adding;

import ca.lanrovel.dropfactory.DropFactory;
import ca.lanrovel.dropfactory.Tool;
import ca.lanrovel.dropfactory.Tool.ToolType;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;

public class ItemIDPrompt extends ValidatingPrompt {
	public static enum Reason {
		TOOL("What item must be used to trigger this rule?");
		public final String question;
		private Reason(String q) {
			question = q;
		}
	};
	
	private static final String helpText =
			"Type the item's name, optionally followed by a colon and its data value, such as stick or wool:14.";
	
	private String error = null;
	
	private Reason reason;
	public ItemIDPrompt(Reason r) {
		reason = r;
	}
	
	@Override
	public String getPromptText(ConversationContext context) {
		return ChatColor.ITALIC+reason.question;
	}
	
	/** The ITEM tool that input names, as NAME or NAME:DATA, or null where the name or the data is wrong. */
	private static Tool parse(String input) {
		// A limit of -1 keeps empty trailing parts, so "wool:" splits into two parts and fails on
		// its empty data rather than passing as plain wool.
		String[] parts = input.toUpperCase().replaceAll("\\s+", "_").replace('-', '_').split(":", -1);
		Material material = DropFactory.enumValue(Material.class, parts[0]);
		// No colon gives data 0, and data that is not a number becomes -1, so "wool:14" gives 14
		// and "wool:x" is refused.
		int data = parts.length == 2 ? NumberUtils.toInt(parts[1], -1) : 0;
		// A second colon, as in "wool:1:2", is refused.
		if (material == null || parts.length > 2 || data < 0) return null;
		return Tool.compose(ToolType.ITEM, null, null, material, data);
	}
	
	@Override
	protected boolean isInputValid(ConversationContext context, String input) {
		if (input.equalsIgnoreCase("help") || parse(input) != null) {return true;}
		error = Error.BAD_ITEM.with(input);
		return false;
	}
	
	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String input) {
		if (input.equalsIgnoreCase("help")) { return new HelpPrompt(this, helpText); }
		// Only TOOL, not TOOL_TYPE, is read when the rule is saved.
		Data.TOOL_TYPE.clear(context);
		Data.TOOL.set(context, parse(input));
		return new NumericParamPrompt(NumericParamPrompt.Type.CHANCE, new DropMaterialPrompt());
	}
	
	@Override
	protected String getFailedValidationText(ConversationContext context, String invalidInput) {
		String err = error;
		error = null;
		return ChatColor.RED+err;
	}
}
