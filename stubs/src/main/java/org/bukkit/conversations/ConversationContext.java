package org.bukkit.conversations;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's ConversationContext: whom the conversation is with and its session data. */
public class ConversationContext {
	private final Conversable forWhom;
	private final Map<Object, Object> sessionData = new HashMap<Object, Object>();

	public ConversationContext(Conversable forWhom) {
		this.forWhom = forWhom;
	}

	public Conversable getForWhom() {
		return forWhom;
	}

	public Object getSessionData(Object key) {
		return sessionData.get(key);
	}

	public void setSessionData(Object key, Object value) {
		sessionData.put(key, value);
	}
}
