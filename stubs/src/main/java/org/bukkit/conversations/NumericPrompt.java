package org.bukkit.conversations;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Stand-in for Bukkit's NumericPrompt: failed input that is no number gets getInputNotNumericText, a number
 * that isNumberValid refuses gets getFailedValidationText for the number.
 */
public abstract class NumericPrompt extends ValidatingPrompt {
	@Override
	protected boolean isInputValid(ConversationContext context, String input) {
		return NumberUtils.isNumber(input) && isNumberValid(context, NumberUtils.createNumber(input));
	}

	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String input) {
		// A NumberFormatException here propagates in this stub, while Bukkit's catches it and
		// passes zero instead.
		return acceptValidatedInput(context, NumberUtils.createNumber(input));
	}

	protected boolean isNumberValid(ConversationContext context, Number input) {
		return true;
	}

	protected abstract Prompt acceptValidatedInput(ConversationContext context, Number input);

	@Override
	protected String getFailedValidationText(ConversationContext context, String invalidInput) {
		if (NumberUtils.isNumber(invalidInput)) return getFailedValidationText(context, NumberUtils.createNumber(invalidInput));
		return getInputNotNumericText(context, invalidInput);
	}

	protected String getFailedValidationText(ConversationContext context, Number invalidInput) {
		return null;
	}

	protected String getInputNotNumericText(ConversationContext context, String invalidInput) {
		return null;
	}
}
