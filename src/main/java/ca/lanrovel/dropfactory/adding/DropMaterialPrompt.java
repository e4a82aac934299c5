/*
 * Asks for the item a rule drops, stores its Material under Data.DROP and hands over to the
 * experience question. isInputValid fills the error field and getFailedValidationText takes and
 * clears it, so both must run for the same rejected input, in that order.
 */
package ca.lanrovel.dropfactory.adding;

import ca.lanrovel.dropfactory.DropFactory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;

public class DropMaterialPrompt extends ValidatingPrompt {
	private static final String helpText =
			"Type the name of the item to drop, such as diamond or cobblestone.";
	
	private String error = null;
	
	@Override
	public String getPromptText(ConversationContext context) {
		return ChatColor.ITALIC+"What item should this rule drop?";
	}
	
	@Override
	protected boolean isInputValid(ConversationContext context, String input) {
		if (input.equalsIgnoreCase("help")) {return true;}
		// The input is upper-cased and its spaces and hyphens become underscores, so "fishing rod"
		// looks up FISHING_ROD.
		input = input.toUpperCase().replaceAll("\\s+", "_").replace('-', '_');
		if (DropFactory.enumValue(Material.class, input) != null) {return true;}
		error = Error.BAD_ITEM.with(input);
		return false;
	}
	
	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String input) {
		if (input.equalsIgnoreCase("help")) { return new HelpPrompt(this, helpText); }
		// The input is normalised again because validation keeps only its yes or no.
		input = input.toUpperCase().replaceAll("\\s+", "_").replace('-', '_');
		Data.DROP.set(context, DropFactory.enumValue(Material.class, input));
		// The experience is the last question.
		return new NumericParamPrompt(NumericParamPrompt.Type.XP, END_OF_CONVERSATION);
	}
	
	@Override
	protected String getFailedValidationText(ConversationContext context, String invalidInput) {
		String err = error;
		error = null;
		return ChatColor.RED+err;
	}
}
