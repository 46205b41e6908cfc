// Stand-in for Bukkit's PluginIdentifiableCommand (1.8.8); not shipped with the plugin.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public interface PluginIdentifiableCommand {

    Plugin getPlugin();
}
