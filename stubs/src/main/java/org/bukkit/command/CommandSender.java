// Stand-in for Bukkit's CommandSender (1.8.8); not shipped with the plugin.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
