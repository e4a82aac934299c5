package org.bukkit.conversations;

/** Stand-in for Bukkit's ConversationAbandonedListener: told when a conversation ends. */
public interface ConversationAbandonedListener {
	public void conversationAbandoned(ConversationAbandonedEvent abandonedEvent);
}
