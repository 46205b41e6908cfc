// Stand-in for Bukkit's BukkitRunnable (1.8.8); not shipped with the plugin.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        // A second call schedules the task again, while Bukkit throws if it is already scheduled.
        return Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period);
    }
}
