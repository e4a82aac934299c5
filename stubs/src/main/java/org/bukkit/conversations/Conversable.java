package org.bukkit.conversations;

/** Stand-in for Bukkit's Conversable: whom a conversation talks with. */
public interface Conversable {
	public boolean beginConversation(Conversation conversation);

	public void abandonConversation(Conversation conversation);

	public void sendRawMessage(String message);
}
