// Stand-in for the Bukkit API's CommandSender (1.8.8); not shipped with the plugin.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);

    boolean isOp();
}
