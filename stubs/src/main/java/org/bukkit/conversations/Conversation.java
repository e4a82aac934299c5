package org.bukkit.conversations;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's Conversation: shows each prompt's text to whom it talks with, hands each input to the
 * current prompt and goes on to the prompt it answers; END_OF_CONVERSATION ends it gracefully.
 */
public class Conversation {
	private final Conversable forWhom;
	private final ConversationContext context;
	private final List<ConversationAbandonedListener> listeners = new ArrayList<ConversationAbandonedListener>();
	private Prompt current;

	public Conversation(Plugin plugin, Conversable forWhom, Prompt firstPrompt) {
		this.forWhom = forWhom;
		this.context = new ConversationContext(forWhom);
		this.current = firstPrompt;
	}

	public void addConversationAbandonedListener(ConversationAbandonedListener listener) {
		listeners.add(listener);
	}

	public void begin() {
		if (forWhom.beginConversation(this)) show();
	}

	public void acceptInput(String input) {
		if (current == null) return;
		current = current.acceptInput(context, input);
		show();
	}

	public void abandon() {
		if (current != null) end(false);
	}

	private void show() {
		while (current != null) {
			forWhom.sendRawMessage(current.getPromptText(context));
			if (current.blocksForInput(context)) return;
			current = current.acceptInput(context, null);
		}
		end(true);
	}

	private void end(boolean graceful) {
		current = null;
		forWhom.abandonConversation(this);
		ConversationAbandonedEvent event = new ConversationAbandonedEvent(context, graceful);
		for (ConversationAbandonedListener listener : listeners) listener.conversationAbandoned(event);
	}
}
