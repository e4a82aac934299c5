package org.bukkit.conversations;

/** Stand-in for Bukkit's MessagePrompt: shows its text and goes on without input. */
public abstract class MessagePrompt implements Prompt {
	@Override
	public boolean blocksForInput(ConversationContext context) {
		return false;
	}

	@Override
	public Prompt acceptInput(ConversationContext context, String input) {
		return getNextPrompt(context);
	}

	protected abstract Prompt getNextPrompt(ConversationContext context);
}
