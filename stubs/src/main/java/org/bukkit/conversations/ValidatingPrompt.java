package org.bukkit.conversations;

/** Stand-in for Bukkit's ValidatingPrompt: invalid input gets the failed-validation text and the same prompt. */
public abstract class ValidatingPrompt implements Prompt {
	@Override
	public boolean blocksForInput(ConversationContext context) {
		return true;
	}

	@Override
	public Prompt acceptInput(ConversationContext context, String input) {
		if (isInputValid(context, input)) return acceptValidatedInput(context, input);
		String text = getFailedValidationText(context, input);
		// The text is sent as given; Bukkit's ValidatingPrompt prefixes it with ChatColor.RED.
		if (text != null) context.getForWhom().sendRawMessage(text);
		return this;
	}

	protected abstract boolean isInputValid(ConversationContext context, String input);

	protected abstract Prompt acceptValidatedInput(ConversationContext context, String input);

	protected String getFailedValidationText(ConversationContext context, String invalidInput) {
		return null;
	}
}
