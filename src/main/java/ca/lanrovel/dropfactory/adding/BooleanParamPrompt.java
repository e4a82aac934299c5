package ca.lanrovel.dropfactory.adding;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.conversations.BooleanPrompt;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;

public class BooleanParamPrompt extends BooleanPrompt {
	public static enum Type {
		SHEAR("Should this rule trigger when shearing, rather than when breaking blocks with the shears?");
		public final String helpText;
		private Type(String help) {
			helpText = help;
		}
	};
	
	private Type param;
	private Prompt next;
	public BooleanParamPrompt(Type p, Prompt nextPrompt) {
		param = p;
		next = nextPrompt;
	}
	
	@Override
	public String getPromptText(ConversationContext context) {
		return ChatColor.ITALIC+param.helpText;
	}
	
	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, boolean input) {
		Map<String, Object> params = Data.PARAMS.getStringMap(context);
		// The key is the lowercased constant name, so SHEAR is stored under "shear".
		params.put(param.toString().toLowerCase(), input);
		Data.PARAMS.set(context, params);
		
		return next;
	}
	
	@Override
	protected String getFailedValidationText(ConversationContext context, String invalidInput) {
		// "help" is no yes or no, so it lands here and shows the help text.
		if (invalidInput.equalsIgnoreCase("help")) {return param.helpText;}
		return null;
	}
}
