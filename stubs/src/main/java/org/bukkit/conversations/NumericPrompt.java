package org.bukkit.conversations;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Stand-in for Bukkit's NumericPrompt: input that is no number gets getInputNotNumericText, a number that
 * isNumberValid refuses gets getFailedValidationText.
 */
public abstract class NumericPrompt extends ValidatingPrompt {
	@Override
	public Prompt acceptInput(ConversationContext context, String input) {
		if (NumberUtils.isNumber(input)) return super.acceptInput(context, input);
		String text = getInputNotNumericText(context, input);
		if (text != null) context.getForWhom().sendRawMessage(text);
		return this;
	}

	@Override
	protected boolean isInputValid(ConversationContext context, String input) {
		return isNumberValid(context, NumberUtils.createNumber(input));
	}

	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String input) {
		return acceptValidatedInput(context, NumberUtils.createNumber(input));
	}

	protected boolean isNumberValid(ConversationContext context, Number input) {
		return true;
	}

	protected abstract Prompt acceptValidatedInput(ConversationContext context, Number input);

	protected String getInputNotNumericText(ConversationContext context, String invalidInput) {
		return null;
	}
}
