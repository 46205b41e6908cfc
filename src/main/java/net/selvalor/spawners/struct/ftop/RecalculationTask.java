/*
 * Scheduled runnable that triggers a ranking rebuild; the manager is taken from the plugin at
 * construction, so it must exist by then.
 */
package net.selvalor.spawners.struct.ftop;

import net.selvalor.spawners.SpawnerPlugin;

import org.bukkit.scheduler.BukkitRunnable;

public class RecalculationTask extends BukkitRunnable {

    private final FactionsTopManager factionsTopManager;
    public RecalculationTask(SpawnerPlugin plugin) {
        factionsTopManager = plugin.getFactionsTopManager();
    }

    @Override
    public void run() {
        factionsTopManager.recalculateFactionsTop();
    }
}
