/*
 * Flat map: a dotted path stays one key here, where Bukkit nests a section at each dot.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Bukkit's FileConfiguration: top-level keys only. */
public abstract class FileConfiguration {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public List<Map<?, ?>> getMapList(String path) {
		List<Map<?, ?>> list = new ArrayList<Map<?, ?>>();
		Object value = values.get(path);
		if (value instanceof List)
			for (Object o : (List<?>) value)
				if (o instanceof Map) list.add((Map<?, ?>) o);
		return list;
	}

	public void set(String path, Object value) {
		if (value == null) values.remove(path);
		else values.put(path, value);
	}

	public abstract void save(File file) throws IOException;
}
