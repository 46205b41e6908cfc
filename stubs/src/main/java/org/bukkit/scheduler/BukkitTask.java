// Stand-in for Bukkit's BukkitTask (1.8.8); not shipped with the plugin.
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();
}
