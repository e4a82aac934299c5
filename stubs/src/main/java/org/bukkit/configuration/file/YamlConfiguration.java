/*
 * Read errors and malformed YAML throw here, where Bukkit's loadConfiguration logs them and
 * returns an empty configuration.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration, on snakeyaml; "==" in a map names its ConfigurationSerializable class. */
public class YamlConfiguration extends FileConfiguration {
	/** Empty where the file does not exist. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.isFile()) {
				Object loaded = convert(new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), false);
				if (loaded instanceof Map) config.values.putAll((Map<String, Object>) loaded);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		Files.write(file.toPath(), new Yaml(options).dump(convert(values, true)).getBytes(StandardCharsets.UTF_8));
	}

	/** Going out, a ConfigurationSerializable becomes a map; coming in, a map naming its class is read back. */
	private static Object convert(Object value, boolean out) {
		String key = ConfigurationSerialization.SERIALIZED_TYPE_KEY;
		if (out && value instanceof ConfigurationSerializable) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put(key, value.getClass().getName());
			map.putAll(((ConfigurationSerializable) value).serialize());
			value = map;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) value) list.add(convert(o, out));
			return list;
		}
		if (!(value instanceof Map)) return value;
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), convert(e.getValue(), out));
		return !out && map.containsKey(key) ? ConfigurationSerialization.deserializeObject(map) : map;
	}
}
