package org.bukkit.conversations;

import org.apache.commons.lang.BooleanUtils;

/** Stand-in for Bukkit's BooleanPrompt: yes/no, true/false, on/off. */
public abstract class BooleanPrompt extends ValidatingPrompt {
	@Override
	protected boolean isInputValid(ConversationContext context, String input) {
		return BooleanUtils.toBooleanObject(input) != null;
	}

	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String input) {
		return acceptValidatedInput(context, BooleanUtils.toBooleanObject(input).booleanValue());
	}

	protected abstract Prompt acceptValidatedInput(ConversationContext context, boolean input);
}
