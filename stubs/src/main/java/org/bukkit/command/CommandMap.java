// Stand-in for Bukkit's CommandMap (1.8.8); not shipped with the plugin.
package org.bukkit.command;

public interface CommandMap {

    boolean register(String label, String fallbackPrefix, Command command);

    Command getCommand(String name);
}
