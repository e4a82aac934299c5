package org.bukkit.configuration.serialization;

import java.util.Map;

/** Stand-in for Bukkit's ConfigurationSerializable; the class also needs a static deserialize(Map). */
public interface ConfigurationSerializable {
	public Map<String, Object> serialize();
}
