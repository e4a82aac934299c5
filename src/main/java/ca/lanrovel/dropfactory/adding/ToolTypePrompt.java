/*
 * Starts the tool part of a rule by asking for a tool type, then picks the next prompt from that
 * type's flags. The type is saved in the context before branching, so the item, material or
 * enchantment prompts can read it later. A type that needs none of these is turned into a Tool at
 * once, and the conversation goes straight to the CHANCE prompt and then the drop material prompt.
 */
package ca.lanrovel.dropfactory.adding;

import ca.lanrovel.dropfactory.DropFactory;
import ca.lanrovel.dropfactory.Tool;
import ca.lanrovel.dropfactory.Tool.ToolType;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;

public class ToolTypePrompt extends ValidatingPrompt {
	/**
	 * The help text lists every ToolType constant.
	 */
	private static final String helpText =
			"There are a limited number of tool types; you must choose one of: "+StringUtils.join(ToolType.values(), ", ");
	
	private String error = null;
	
	@Override
	public String getPromptText(ConversationContext context) {
		return ChatColor.ITALIC+"What type of tool should be required for this rule to trigger?";
	}

	@Override
	protected boolean isInputValid(ConversationContext context, String input) {
		if (input.equalsIgnoreCase("help")) {return true;}
		// Same normalisation as the material prompt: whitespace and dashes become underscores
		// before the enum lookup.
		input = input.toUpperCase().replaceAll("\\s+", "_").replace('-', '_');
		if (DropFactory.enumValue(ToolType.class, input) != null) {return true;}
		error = Error.BAD_TOOL.with(input);
		return false;
	}

	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String input) {
		if (input.equalsIgnoreCase("help")) { return new HelpPrompt(this, helpText); }
		input = input.toUpperCase().replaceAll("\\s+", "_").replace('-', '_');
		ToolType type = DropFactory.enumValue(ToolType.class, input);
		// Stored before branching, because each follow-up prompt reads it from the context.
		Data.TOOL_TYPE.set(context, type);
		// ITEM is checked first, so its flags never send it to the material or enchantment
		// prompts.
		if (type == ToolType.ITEM) {
			return new ItemIDPrompt(ItemIDPrompt.Reason.TOOL);
		} else if (type.needsMaterial) {
			return new ToolMaterialPrompt();
		} else if (type.allowsMagic) {
			return new ToolMagicPrompt();
		} else {
			// Nothing later reads the temporary type on this path, so it is cleared, and the tool
			// is built with only its type.
			Data.TOOL_TYPE.clear(context);
			Tool tool = Tool.compose(type, null, null, null, 0);
			Data.TOOL.set(context, tool);
			return new NumericParamPrompt(NumericParamPrompt.Type.CHANCE, new DropMaterialPrompt());
		}
	}
	
	@Override
	protected String getFailedValidationText(ConversationContext context, String invalidInput) {
		// Returns the message from the last failed validation and resets it.
		String err = error;
		error = null;
		return ChatColor.RED+err;
	}
}
