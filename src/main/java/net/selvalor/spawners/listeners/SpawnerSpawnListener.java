/*
 * Limits spawner output to five mob types: each SpawnerSpawnEvent for a blaze, skeleton, zombie,
 * spider or cave spider is passed to MobStackerUtils.stackMobs, and every other spawned type is
 * cancelled. The list of types is built once in the constructor.
 */
package net.selvalor.spawners.listeners;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.utils.MobStackerUtils;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.SpawnerSpawnEvent;

public class SpawnerSpawnListener implements Listener {

    private final MobStackerUtils mobStackerUtils;
    private List<EntityType> stackMobs;

    public SpawnerSpawnListener(SpawnerPlugin plugin) {
        mobStackerUtils = plugin.getMobStackerUtils();

        stackMobs = new ArrayList<>();

        stackMobs.add(EntityType.BLAZE);
        stackMobs.add(EntityType.SKELETON);
        stackMobs.add(EntityType.ZOMBIE);
        stackMobs.add(EntityType.SPIDER);
        stackMobs.add(EntityType.CAVE_SPIDER);
    }

    /**
     * Runs at LOW priority, before listeners at higher priorities.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void stopMobSpawn(SpawnerSpawnEvent e) {
        if(stackMobs.contains(e.getEntityType())) {
            mobStackerUtils.stackMobs(e);
        } else {
            e.setCancelled(true);
        }
    }
}
