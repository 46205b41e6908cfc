// Stand-in for Bukkit's Plugin (1.8.8); not shipped with the plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    Server getServer();

    Logger getLogger();

    File getDataFolder();
}
