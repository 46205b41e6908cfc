// Stand-in for the Bukkit API's BukkitTask (1.8.8); not shipped with the plugin.
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();

    void cancel();
}
