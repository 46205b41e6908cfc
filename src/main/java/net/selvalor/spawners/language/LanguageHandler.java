/*
 * Wraps lang.yml in an AbstractConfig; the constructor only keeps the plugin, so the language
 * field stays null until load is called.
 */
package net.selvalor.spawners.language;

import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.utils.ConfigManager;

/**
 * Loads lang.yml, written from the jar into the data folder when it is missing.
 */
public class LanguageHandler {

    private final SpawnerPlugin plugin;
    private ConfigManager.AbstractConfig language;

    public LanguageHandler(SpawnerPlugin plugin) {
        this.plugin = plugin;
    }

    public void load() {
        this.language = new ConfigManager.AbstractConfig(plugin, "lang.yml");
    }
}
