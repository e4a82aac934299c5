/*
 * Asks for a whole number for one rule parameter, either XP or CHANCE, and adds it to the shared
 * PARAMS map in the conversation context before handing off to the prompt given at construction.
 * Validation writes a message into a field that the failure-text method then reads and clears, so
 * the two calls must pair up.
 */
package ca.lanrovel.dropfactory.adding;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.NumericPrompt;
import org.bukkit.conversations.Prompt;

public class NumericParamPrompt extends NumericPrompt {
	/**
	 * Each constant's lowercased name is the key its value is stored under in PARAMS, so "xp" or
	 * "chance".
	 */
	public static enum Type {
		XP("How much experience should be dropped?"),
		CHANCE("What should be the percentage chance of this rule triggering when matched?"),;
		public final String helpText;
		private Type(String help) {
			helpText = help;
		}
	};
	
	/**
	 * Set by isNumberValid and consumed by getFailedValidationText.
	 */
	private String error = null;
	
	private Type param;
	private Prompt next;
	public NumericParamPrompt(Type p, Prompt nextPrompt) {
		param = p;
		next = nextPrompt;
	}
	
	@Override
	public String getPromptText(ConversationContext context) {
		return ChatColor.ITALIC+param.helpText;
	}

	@Override
	protected boolean isNumberValid(ConversationContext context, Number input) {
		// Decimals such as 2.5, negatives and numbers parsed as any type other than Integer are
		// rejected.
		if (input instanceof Integer && ((Integer)input)>=0) {
			return true;
		} else {
			error = Error.BAD_INTEGER.with(input.toString());
			return false; // Only allow non-negative integers
		}
	}

	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, Number input) {
		// Reads the existing map, adds this parameter's entry and writes it back, so values
		// gathered by earlier prompts are kept.
		Map<String, Object> params = Data.PARAMS.getStringMap(context);
		params.put(param.toString().toLowerCase(), input);
		Data.PARAMS.set(context, params);
		
		return next;
	}
	
	@Override
	protected String getInputNotNumericText(ConversationContext context, String input) {
		// "help" is not a number, so it fails validation here; its help text is shown as the error
		// and the prompt repeats.
		if (input.equalsIgnoreCase("help")) {return param.helpText;}
		return null;
	}
	
	@Override
	protected String getFailedValidationText(ConversationContext context, Number invalidInput) {
		// Copy and clear before returning, so a stale message is never shown twice.
		String err = error;
		error = null;
		return ChatColor.RED+err;
	}
}
