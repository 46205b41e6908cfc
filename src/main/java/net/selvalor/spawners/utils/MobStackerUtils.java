/*
 * Merges mobs into stacks whose sizes live in mobMap and are shown in each mob's custom name. A
 * spawner spawn is folded into the largest same-type stack in its chunk or starts a new stack. A
 * repeating task on the main thread drops dead entries and merges each stack into a nearby
 * same-type stack. onEnable removes every entity except players and armour stands from all worlds.
 */
package net.selvalor.spawners.utils;

import java.util.HashMap;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.ChunkUtils;
import net.selvalor.crankedutils.utils.EntityUtils;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.data.spawners.SpawnerData;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.SpawnerSpawnEvent;

public class MobStackerUtils {

    private final HashMap<Entity, Integer> mobMap = new HashMap<>();

    public MobStackerUtils() {
        // The task first runs after 40 ticks (2 s) and then every delayS * 20 = 300 ticks, which
        // is 15 s at 20 ticks per second.
        int delayS = 15;

        Bukkit.getScheduler().scheduleSyncRepeatingTask(SpawnerPlugin.getInstance(), () -> {
            // A snapshot, so removing dead or merged entities from the map skips none of the rest.
            for (Entity entity : mobMap.keySet().toArray(new Entity[0])) {
                if (!entity.isValid() || entity.isDead()) {
                    mobMap.remove(entity);
                    continue;
                }
                stackMobs(entity);
            }
        }, 40, delayS * 20);
    }

    public static void onEnable() {
        for (World world : Bukkit.getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (entity instanceof Player) continue;
                if (entity instanceof ArmorStand) continue;
                entity.remove();
            }
        }
    }

    public HashMap<Entity, Integer> getMobMap() {
        return mobMap;
    }

    public int getStackSize(Entity entity) {
        // An untracked entity counts as a stack of 1.
        return mobMap.getOrDefault(entity, 1);
    }

    /**
     * The size is written into the visible name and into the map, so the two stay in step.
     */
    public void setStackSize(final Entity entity, int size) {
        entity.setCustomName(CC.RedB + EntityUtils.getEntityName(entity.getType())
                + " " + CC.Gray + "[" + CC.White + "x " + CC.Underline  + size + CC.Gray + "]");
        mobMap.put(entity, size);
    }

    public boolean isStackedMob(Entity entity) {
        return mobMap.containsKey(entity);
    }

    public void removeStackedMob(Entity entity) {
        if (!entity.isDead()) entity.remove();
        mobMap.remove(entity);
    }

    public void stackMobs(SpawnerSpawnEvent event) {
        // If the spawn's chunk is not loaded, the spawn is cancelled rather than stacked.
        Chunk chunk = ChunkUtils.getChunkIfLoaded(event.getEntity().getLocation().getChunk().getX(), event.getEntity().getLocation().getChunk().getZ(), event.getLocation().getWorld());

        if (chunk == null) {
            System.out.println("[Spawners] Skipping because chunk is null");
            event.setCancelled(true);
            return;
        }

        List<CraftEntity> entities = ChunkUtils.getEntitiesInChunk(chunk);
        int size = 0;
        Entity entity = event.getEntity();
        Location location = event.getSpawner().getLocation();
        SpawnerData data = SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(location);

        // Per spawn, a blaze adds amount * 10 + 100 (3 stacked spawners give 130) and other mobs
        // add the spawner amount (3 gives 3); with no spawner record, both add 100.
        if (entity.getType() == EntityType.BLAZE) {
            size += data != null ? data.getSpawnerAmount() * 10 + 100 : 100;
        } else {
            size += data != null ? data.getSpawnerAmount() : 100;
        }

        int stackSize = 0;
        Entity highestStackedEntity = null;

        // Only the strictly largest tracked stack of the same type wins; on a tie the first one
        // found stays.
        for (Entity nearbyEntity : entities) {
            if (nearbyEntity.getType() != entity.getType()) continue;
            if (!isStackedMob(nearbyEntity)) continue;
            if (getStackSize(nearbyEntity) > stackSize) {
                highestStackedEntity = nearbyEntity;
                stackSize = getStackSize(nearbyEntity);
            }
        }
        // With no stack nearby, the new mob becomes a stack of that size; otherwise its size joins
        // the largest stack and the spawn is cancelled.
        if (highestStackedEntity == null) {
            this.setStackSize(entity, size);
        } else {
            this.setStackSize(highestStackedEntity, stackSize + size);
            this.removeStackedMob(entity);
            event.setCancelled(true);
        }
    }

    /**
     * Picks the last same-type stacked neighbour within 10, 4, 10 blocks whose size is at least
     * this mob's; for a stack of 5 with neighbours of 8 then 6, the 6 wins and becomes 11, and
     * this mob is removed.
     */
    public void stackMobs(Entity entity) {
        int stack = getStackSize(entity);
        Entity highestStackEntity = entity;
        for (Entity nearbyEntity : entity.getNearbyEntities(10, 4, 10)) {
            if (nearbyEntity.getType() != entity.getType()) continue;
            if (!isStackedMob(nearbyEntity)) continue;
            int nearbyStack = getStackSize(nearbyEntity);
            if (nearbyStack >= stack) {
                highestStackEntity = nearbyEntity;
            }
        }
        if (highestStackEntity.getUniqueId() != entity.getUniqueId()) {
            setStackSize(highestStackEntity, stack + getStackSize(highestStackEntity));
            removeStackedMob(entity);
        }
    }

}
