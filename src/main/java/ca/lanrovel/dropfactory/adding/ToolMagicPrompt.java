/*
 * Asks which enchantment the tool needs, or NONE, and finishes building the tool requirement. It
 * combines its answer with the tool type and material that earlier prompts left in the context,
 * stores the composed Tool, and clears those temporary entries. The conversation then goes on to
 * the CHANCE prompt and then the drop material prompt. Shears get a SHEAR yes/no question first.
 */
package ca.lanrovel.dropfactory.adding;

import ca.lanrovel.dropfactory.DropFactory;
import ca.lanrovel.dropfactory.Tool;
import ca.lanrovel.dropfactory.Tool.ToolMagic;
import ca.lanrovel.dropfactory.Tool.ToolMaterial;
import ca.lanrovel.dropfactory.Tool.ToolType;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;

public class ToolMagicPrompt extends ValidatingPrompt {
	/**
	 * Built once when the class loads, from every ToolMagic constant.
	 */
	private static final String helpText =
			"There are a limited number of tool enchantments; you must choose one of: NONE, "+StringUtils.join(ToolMagic.values(), ", ");
	
	private String error = null;
	
	@Override
	public String getPromptText(ConversationContext context) {
		return ChatColor.ITALIC+"What enchantment must the tool have to trigger this rule, if any?";
	}
	
	@Override
	protected boolean isInputValid(ConversationContext context, String input) {
		if (input.equalsIgnoreCase("help") || input.equalsIgnoreCase("none")) return true;
		// Dashes and underscores become spaces and then all whitespace is removed, so
		// "fire-aspect" and "Fire Aspect" both become "FIREASPECT".
		input = input.toUpperCase().replace('-', ' ').replace('_', ' ').replaceAll("\\s+", "");
		if (DropFactory.enumValue(ToolMagic.class, input) != null) { return true; }
		error = Error.BAD_MAGIC.with(input);
		return false;
	}

	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String input) {
		ToolMagic magic = null;
		// The help prompt wraps this prompt, so the same question is asked again after the help
		// text.
		if (input.equalsIgnoreCase("help")) { return new HelpPrompt(this, helpText); }
		if (!input.equalsIgnoreCase("none")) {
			// The raw input arrives here again, so it has to be normalised the same way as in
			// validation; "none" skips the lookup and leaves magic null.
			input = input.toUpperCase().replace('-', ' ').replace('_', ' ').replaceAll("\\s+", "");
			magic = DropFactory.enumValue(ToolMagic.class, input);
		}

		// These were stored by the type and material prompts; this is the last step that reads
		// them.
		ToolType type = Data.TOOL_TYPE.getToolType(context);
		ToolMaterial material = Data.TOOL_MATERIAL.getToolMaterial(context);
		// The tool is composed with no item and a zero last argument, because this path never sets
		// them.
		Tool tool = Tool.compose(type, material, magic, null, 0);
		Data.TOOL_TYPE.clear(context); // Clean up all temp storage variables
		Data.TOOL_MATERIAL.clear(context);
		Data.TOOL.set(context, tool);
		
		Prompt next = new NumericParamPrompt(NumericParamPrompt.Type.CHANCE, new DropMaterialPrompt());
		if (type == ToolType.SHEARS) {
			return new BooleanParamPrompt(BooleanParamPrompt.Type.SHEAR, next);
		} else {
			return next;
		}
	}
	
	@Override
	protected String getFailedValidationText(ConversationContext context, String invalidInput) {
		// Copy and clear the message set by isInputValid, so each message is shown once.
		String err = error;
		error = null;
		return ChatColor.RED+err;
	}
}
