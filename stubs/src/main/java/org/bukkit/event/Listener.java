// Stand-in for Bukkit's Listener (1.8.8); not shipped with the plugin.
package org.bukkit.event;

public interface Listener {
}
