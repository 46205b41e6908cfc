// Stand-in for Bukkit's ConfigurationSection (1.8.8); not shipped with the plugin.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Holds the loaded YAML maps as they are; a section is a view of one nested map.
@SuppressWarnings("unchecked")
public class ConfigurationSection {

    protected Map<String, Object> map = new LinkedHashMap<>();

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        return value;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> at = map;
        for (int i = 0; i < keys.length - 1; i++) at = (Map<String, Object>) at.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        // A null value stays stored under its key, whereas Bukkit's set removes the key.
        at.put(keys[keys.length - 1], value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        if (!(value instanceof Map)) return null;
        ConfigurationSection section = new ConfigurationSection();
        section.map = (Map<String, Object>) value;
        return section;
    }

    // Top-level keys only; no caller asks for deep keys.
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
