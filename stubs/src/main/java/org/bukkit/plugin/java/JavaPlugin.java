// Stand-in for Bukkit's JavaPlugin (1.8.8); not shipped with the plugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private String name;
    private File dataFolder;
    private ClassLoader classLoader;

    public final void init(String name, File dataFolder, ClassLoader classLoader) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        // An existing file is skipped silently here, while Bukkit logs a warning.
        if (out.exists() && !replace) return;
        out.getParentFile().mkdirs();
        try (InputStream in = classLoader.getResourceAsStream(path)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JavaPlugin getProvidingPlugin(Class<?> type) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (((JavaPlugin) plugin).classLoader == type.getClassLoader()) return (JavaPlugin) plugin;
        }
        // An unmatched class gives null here, while Bukkit throws IllegalArgumentException.
        return null;
    }
}
