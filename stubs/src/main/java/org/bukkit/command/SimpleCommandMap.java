// Stand-in for Bukkit's SimpleCommandMap (1.8.8); not shipped with the plugin.
package org.bukkit.command;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleCommandMap implements CommandMap {

    protected final Map<String, Command> knownCommands = new ConcurrentHashMap<>();

    public boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase();
        // Overwrites labels already taken; Bukkit keeps the earlier command and returns false.
        knownCommands.put(label, command);
        knownCommands.put(fallbackPrefix.toLowerCase() + ":" + label, command);
        for (String alias : command.getAliases()) knownCommands.put(alias.toLowerCase(), command);
        return true;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }
}
