package ca.lanrovel.dropfactory.adding;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;

/**
 * Shows a help text, then returns to the prompt that asked for it.
 */
public class HelpPrompt extends MessagePrompt {
	private Prompt back;
	private String text;
	public HelpPrompt(Prompt back, String text) {
		this.back = back;
		this.text = text;
	}
	
	@Override
	public String getPromptText(ConversationContext context) {
		return text;
	}
	
	@Override
	protected Prompt getNextPrompt(ConversationContext context) {
		return back;
	}
}
