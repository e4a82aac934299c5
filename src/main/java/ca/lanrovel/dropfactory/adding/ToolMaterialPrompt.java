/*
 * Asks for the lowest tool material that triggers the rule, after the tool type has been chosen.
 * The answer is normalised and looked up in ToolMaterial. If the stored type allows enchantments,
 * the material is saved in the context and the enchantment prompt builds the tool later. If not,
 * the tool is built here, the temporary type entry is cleared, and the conversation moves to the
 * CHANCE prompt.
 */
package ca.lanrovel.dropfactory.adding;

import ca.lanrovel.dropfactory.DropFactory;
import ca.lanrovel.dropfactory.Tool;
import ca.lanrovel.dropfactory.Tool.ToolMaterial;
import ca.lanrovel.dropfactory.Tool.ToolType;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;

public class ToolMaterialPrompt extends ValidatingPrompt {
	/**
	 * The list of choices comes from every ToolMaterial constant, so it stays in step with the
	 * enum.
	 */
	private static final String helpText =
			"There are a limited number of tool materials; you must choose one of: "+StringUtils.join(ToolMaterial.values(), ", ");
	
	private String error = null;
	
	public ToolMaterialPrompt() {}
	
	@Override
	public String getPromptText(ConversationContext context) {
		return ChatColor.ITALIC+"This tool comes in several qualities. What is the worst material that should " +
				"trigger this rule?";
	}

	@Override
	protected boolean isInputValid(ConversationContext context, String input) {
		if (input.equalsIgnoreCase("help")) {return true;}
		// Runs of whitespace and dashes both become underscores, so "a b-c" becomes "A_B_C".
		input = input.toUpperCase().replaceAll("\\s+", "_").replace('-', '_');
		if (DropFactory.enumValue(ToolMaterial.class, input) != null) {return true;}
		error = Error.BAD_MATERIAL.with(input);
		return false;
	}

	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String input) {
		if (input.equalsIgnoreCase("help")) { return new HelpPrompt(this, helpText); }
		// Repeats the normalisation from validation, because this method receives the raw text.
		input = input.toUpperCase().replaceAll("\\s+", "_").replace('-', '_');
		ToolMaterial material = DropFactory.enumValue(ToolMaterial.class, input);
		// Relies on ToolTypePrompt having stored the type earlier in the conversation.
		ToolType type = Data.TOOL_TYPE.getToolType(context);
		if (type.allowsMagic) {
			// Kept only until ToolMagicPrompt combines it with the type and clears it.
			Data.TOOL_MATERIAL.set(context, material);
			return new ToolMagicPrompt();
		} else {
			// The type is cleared here only on this path, because no later prompt needs it.
			Data.TOOL_TYPE.clear(context);
			Tool tool = Tool.compose(type, material, null, null, 0);
			Data.TOOL.set(context, tool);
			return new NumericParamPrompt(NumericParamPrompt.Type.CHANCE, new DropMaterialPrompt());
		}
	}
	
	@Override
	protected String getFailedValidationText(ConversationContext context, String invalidInput) {
		// Hands back and resets the message set during validation.
		String err = error;
		error = null;
		return ChatColor.RED+err;
	}
}
