/*
 * Runs the plug-in until input ends, printing the plugin.yml usage text when a command returns
 * false.
 */
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.Conversation;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: loads the plug-in that plugin.yml names, with its data folder at
 * plugins/NAME/, then reads lines: "/command args" for a command of plugin.yml goes to the plug-in, any other
 * line to the console's running conversation. The console is the sender and the one conversed with.
 */
public class ConsoleServer implements CommandSender, Conversable {
	private final PrintStream out;
	private Conversation conversation;

	private ConsoleServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		run(new File("."), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	@SuppressWarnings("unchecked")
	public static void run(File base, BufferedReader in, PrintStream out) throws Exception {
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.setDataFolder(new File(base, "plugins/" + description.get("name")));
		plugin.onEnable();
		ConsoleServer console = new ConsoleServer(out);
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			String[] words = line.split("\\s+");
			String label = line.startsWith("/") ? words[0].substring(1) : "";
			if (commands.containsKey(label)) {
				if (!plugin.onCommand(console, new Command(), label, Arrays.copyOfRange(words, 1, words.length)))
					console.sendMessage("Usage: " + commands.get(label).get("usage"));
			} else if (console.conversation != null) {
				console.conversation.acceptInput(line);
			} else {
				console.sendMessage("Unknown command.");
			}
		}
	}

	@Override
	public void sendMessage(String message) {
		out.println(message.replaceAll("\u00A7.", ""));
	}

	@Override
	public void sendRawMessage(String message) {
		sendMessage(message);
	}

	@Override
	public boolean beginConversation(Conversation conversation) {
		// A new conversation abandons the running one here, unlike Bukkit, whose tracker queues it
		// until the current one ends.
		if (this.conversation != null) this.conversation.abandon();
		this.conversation = conversation;
		return true;
	}

	@Override
	public void abandonConversation(Conversation conversation) {
		if (this.conversation == conversation) this.conversation = null;
	}
}
