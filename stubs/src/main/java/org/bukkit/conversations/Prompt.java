package org.bukkit.conversations;

/** Stand-in for Bukkit's Prompt: one step of a conversation. */
public interface Prompt {
	public static final Prompt END_OF_CONVERSATION = null;

	public String getPromptText(ConversationContext context);

	public boolean blocksForInput(ConversationContext context);

	public Prompt acceptInput(ConversationContext context, String input);
}
