package org.bukkit.conversations;

/** Stand-in for Bukkit's ConversationAbandonedEvent. */
public class ConversationAbandonedEvent {
	private final ConversationContext context;
	private final boolean graceful;

	/**
	 * Given the flag; Bukkit's takes a canceller.
	 */
	public ConversationAbandonedEvent(ConversationContext context, boolean graceful) {
		this.context = context;
		this.graceful = graceful;
	}

	public ConversationContext getContext() {
		return context;
	}

	public boolean gracefulExit() {
		return graceful;
	}
}
