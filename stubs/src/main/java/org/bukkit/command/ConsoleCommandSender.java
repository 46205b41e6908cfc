// Stand-in for the Bukkit API's ConsoleCommandSender (1.8.8); not shipped with the plugin.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
