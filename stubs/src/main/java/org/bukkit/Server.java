// Stand-in for Bukkit's Server (1.8.8); not shipped with the plugin.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();
}
