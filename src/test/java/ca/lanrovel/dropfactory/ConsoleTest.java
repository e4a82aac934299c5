/*
 * Runs the plug-in end to end through ConsoleServer: type() feeds the lines as console input
 * against this instance's server folder and returns all output, and rules() reads the saved
 * config.yml back from disk. Calls within one test share the folder, so a later type() sees the
 * rules saved by an earlier one.
 */
package ca.lanrovel.dropfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import ca.lanrovel.dropfactory.adding.Error;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

import stubs.ConsoleServer;

public class ConsoleTest {
	private static final String TOOL_PROMPT = "What type of tool should be required for this rule to trigger?";
	private final File base;

	public ConsoleTest() throws Exception {
		// JUnit 4 makes an instance per test method, so each test gets its own folder and starts
		// with no rules.
		base = Files.createTempDirectory(Files.createDirectories(Paths.get("target")), "server").toFile();
	}

	private String type(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ConsoleServer.run(base, new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	private List<Map<?, ?>> rules() {
		// Tool maps tagged "==" are read back as Tool objects, which needs Tool registered with
		// ConfigurationSerialization, as DropFactory.onEnable does; otherwise loading throws.
		return YamlConfiguration.loadConfiguration(new File(base, "plugins/DropFactory/config.yml")).getMapList("rules");
	}

	private static String tool(Map<?, ?> rule) {
		return ((Tool) rule.get("tool")).format();
	}

	@Test
	public void addedRulesAreSavedAndKeptOverARestart() throws Exception {
		String out = type("/dropfactory add", "pick", "iron", "fortune 2", "50", "diamond", "5");
		assertTrue(out, out.contains("The rule was added"));
		Map<?, ?> rule = rules().get(0);
		assertEquals("PICK IRON FORTUNE2", tool(rule));
		assertEquals("DIAMOND", rule.get("drop"));
		// Read back from YAML, a small whole number is an Integer, so it equals the int 50.
		assertEquals(50, rule.get("chance"));
		assertEquals(5, rule.get("xp"));

		// The second rule must be appended, so the first stays at index 0 and the count is 2.
		type("/dropfactory add", "axe", "gold", "none", "100", "stick", "0");
		List<Map<?, ?>> rules = rules();
		assertEquals(2, rules.size());
		assertEquals("AXE GOLD", tool(rules.get(1)));
	}

	@Test
	public void eachToolBranchEndsInASavedRule() throws Exception {
		type("/dropfactory add", "item", "wool:14", "25", "stick", "1",
				"/dropfactory add", "shears", "silk", "yes", "10", "wool", "0",
				"/dropfactory add", "fishing rod", "100", "flint", "2");
		List<Map<?, ?>> rules = rules();
		assertEquals("ITEM WOOL 14", tool(rules.get(0)));
		assertEquals("SHEARS", tool(rules.get(1)));
		// BooleanParamPrompt stores SHEAR under its lowercased name.
		assertEquals(true, rules.get(1).get("shear"));
		assertEquals("FISHING_ROD", tool(rules.get(2)));
		assertEquals(3, rules.size());
	}

	@Test
	public void helpAndWrongInputShowTheSamePromptAgain() throws Exception {
		String out = type("/dropfactory add", "help", "spoon", "sword", "plastic", "stone", "sharpness", "none",
				"help", "-1", "2.5", "50", "unobtainium", "diamond", "3", "/dropfactory add", "item", "wool:x", "/dropfactory");
		assertTrue(out, out.contains("NONE, ANY\n" + TOOL_PROMPT));
		assertTrue(out, out.contains(Error.BAD_TOOL.with("SPOON") + "\n" + TOOL_PROMPT));
		assertTrue(out, out.contains(Error.BAD_MATERIAL.with("PLASTIC") + "\nThis tool comes in several qualities."));
		assertTrue(out, out.contains(Error.BAD_MAGIC.with("SHARPNESS") + "\nWhat enchantment must the tool have"));
		assertTrue(out, out.contains(Error.BAD_INTEGER.with("-1") + "\nWhat should be the percentage"));
		assertTrue(out, out.contains(Error.BAD_INTEGER.with("2.5") + "\nWhat should be the percentage"));
		assertTrue(out, out.contains(Error.BAD_ITEM.with("UNOBTAINIUM") + "\nWhat item should this rule drop?"));
		assertTrue(out, out.contains(Error.BAD_ITEM.with("wool:x") + "\nWhat item must be used"));
		// If getFailedValidationText ran without a stored message, ChatColor.RED + null would
		// print "null".
		assertFalse(out, out.contains("null"));
		assertTrue(out, out.endsWith("Usage: /dropfactory add\n"));
		// Only the first conversation finished; the second stopped at the item question, so the
		// one saved rule is SWORD STONE.
		assertEquals("SWORD STONE", tool(rules().get(0)));
	}
}
