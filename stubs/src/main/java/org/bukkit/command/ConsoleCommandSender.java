// Stand-in for Bukkit's ConsoleCommandSender (1.8.8); not shipped with the plugin.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
