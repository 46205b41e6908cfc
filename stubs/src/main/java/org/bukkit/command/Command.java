// Stand-in for Bukkit's Command (1.8.8); not shipped with the plugin.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {

    private final String name;
    private List<String> aliases = new ArrayList<>();

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = aliases;
        return this;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return new ArrayList<>();
    }

    public boolean unregister(CommandMap map) {
        // Drops all of this command's map entries; Bukkit's unregister only detaches the command
        // and keeps the entries.
        return ((SimpleCommandMap) map).knownCommands.values().removeIf(command -> command == this);
    }
}
