/*
 * Keeps one AbstractConfig per ConfigFile constant, each backed by a YAML file in the plugin's
 * data folder. setupFiles must run before getConfig or getAbstractConfig: until then the map has
 * no entry, so getAbstractConfig returns null and getConfig throws a NullPointerException.
 * reloadFiles rereads every file from disk, which drops values set in memory but not yet written
 * with saveConfig.
 */
package net.selvalor.spawners.utils;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.logging.Level;

import net.selvalor.spawners.SpawnerPlugin;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the plugin's config files. Each one is written from the jar into the data folder when it
 * is missing, then read from disk.
 */
public class ConfigManager {

    private final SpawnerPlugin plugin;
    /**
     * Calling setupFiles again replaces each entry with a freshly loaded AbstractConfig, so
     * holders of the old one keep stale contents.
     */
    private final Map<ConfigFile, AbstractConfig> configs = new EnumMap<>(ConfigFile.class);

    public ConfigManager(SpawnerPlugin plugin) {
        this.plugin = plugin;
    }

    public void setupFiles() {
        for (ConfigFile file : ConfigFile.values()) {
            configs.put(file, new AbstractConfig(plugin, file.fileName));
        }
    }

    public void reloadFiles() {
        configs.values().forEach(AbstractConfig::reloadConfig);
    }

    public FileConfiguration getConfig(ConfigFile file) {
        return configs.get(file).getConfig();
    }

    public AbstractConfig getAbstractConfig(ConfigFile file) {
        return configs.get(file);
    }

    public enum ConfigFile {
        PRIMARY("config.yml");

        private final String fileName;

        ConfigFile(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * One YAML file in the data folder and its loaded contents.
     */
    public static class AbstractConfig {

        private final JavaPlugin plugin;
        private final File file;
        private FileConfiguration config;

        public AbstractConfig(JavaPlugin plugin, String fileName) {
            this.plugin = plugin;
            this.file = new File(plugin.getDataFolder(), fileName);
            // The exists check skips the copy for a file already on disk, so edits made there are
            // kept.
            if (!file.exists()) {
                plugin.saveResource(fileName, false);
            }
            reloadConfig();
        }

        public FileConfiguration getConfig() {
            return config;
        }

        public void reloadConfig() {
            // loadConfiguration builds a new object each time, so a FileConfiguration fetched
            // before a reload keeps the old values.
            config = YamlConfiguration.loadConfiguration(file);
        }

        public void saveConfig() {
            try {
                config.save(file);
            } catch (IOException e) {
                // A failed save is only logged; the caller is not told and the in-memory values
                // stay as they were.
                plugin.getLogger().log(Level.SEVERE, "Could not save " + file.getName(), e);
            }
        }
    }
}
