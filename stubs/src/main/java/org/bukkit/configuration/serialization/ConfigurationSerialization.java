/*
 * Only a static deserialize(Map) is tried here; Bukkit also tries valueOf(Map) and a Map
 * constructor.
 */
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's ConfigurationSerialization: registered classes, named by "==" in a serialized map. */
public class ConfigurationSerialization {
	public static final String SERIALIZED_TYPE_KEY = "==";
	private static final Map<String, Class<? extends ConfigurationSerializable>> classes =
			new HashMap<String, Class<? extends ConfigurationSerializable>>();

	public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
		classes.put(clazz.getName(), clazz);
	}

	public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
		Class<? extends ConfigurationSerializable> clazz = classes.get(args.get(SERIALIZED_TYPE_KEY));
		if (clazz == null) throw new IllegalArgumentException("No registered class " + args.get(SERIALIZED_TYPE_KEY));
		try {
			return (ConfigurationSerializable) clazz.getMethod("deserialize", Map.class).invoke(null, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Could not deserialize " + clazz.getName(), e);
		}
	}
}
