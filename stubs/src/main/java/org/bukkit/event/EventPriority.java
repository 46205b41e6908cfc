// Stand-in for Bukkit's EventPriority (1.8.8); not shipped with the plugin.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
