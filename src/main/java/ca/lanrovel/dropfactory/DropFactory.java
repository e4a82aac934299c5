package ca.lanrovel.dropfactory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ca.lanrovel.dropfactory.adding.Data;
import ca.lanrovel.dropfactory.adding.ToolTypePrompt;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.Conversation;
import org.bukkit.conversations.ConversationAbandonedEvent;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: keeps the drop rules in config.yml under "rules" and adds them through the /dropfactory add
 * conversation.
 */
public class DropFactory extends JavaPlugin
{
	private static DropFactory instance = null;
	
	/** Logs the message when config.yml holds debug: true; silent while no plug-in is enabled. */
	public static void debug(String message)
	{
		if (instance != null && instance.getConfig().getBoolean("debug"))
			instance.getLogger().info(message);
	}
	
	/** The constant of exactly that name, or null where there is none. */
	public static <T extends Enum<T>> T enumValue(Class<T> type, String name)
	{
		try
		{
			return Enum.valueOf(type, name);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}
	
	@Override public void onEnable()
	{
		instance = this;
		// Registered before config.yml is read, so the tools in its rules are read back as Tool objects.
		ConfigurationSerialization.registerClass(Tool.class);
		getLogger().info(getConfig().getMapList("rules").size() + " drop rules loaded.");
	}
	
	@Override public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (args.length != 1 || !args[0].equalsIgnoreCase("add") || !(sender instanceof Conversable)) return false;
		Conversation conversation = new Conversation(this, (Conversable)sender, new ToolTypePrompt());
		conversation.addConversationAbandonedListener(this::addRule);
		conversation.begin();
		return true;
	}
	
	/** Appends the rule that a finished conversation collected to config.yml. */
	private void addRule(ConversationAbandonedEvent event)
	{
		if (!event.gracefulExit()) return;
		ConversationContext context = event.getContext();
		Map<String, Object> rule = new LinkedHashMap<String, Object>();
		rule.put("tool", Data.TOOL.getTool(context));
		rule.put("drop", Data.DROP.getMaterial(context).name());
		rule.putAll(Data.PARAMS.getStringMap(context));
		List<Map<?, ?>> rules = getConfig().getMapList("rules");
		rules.add(rule);
		getConfig().set("rules", rules);
		saveConfig();
		context.getForWhom().sendRawMessage(ChatColor.GREEN + "The rule was added.");
	}
}
