/*
 * Stores spawner records keyed by their location string through the SaveLoadManager cache and
 * checks whether a chunk allows another spawner of a given type.
 */
package net.selvalor.spawners.struct.spawners;

import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.data.spawners.SpawnerData;
import net.selvalor.storageutils.StorageUtils;
import net.selvalor.storageutils.utils.SaveLoadManager;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class SpawnerManager extends SaveLoadManager<SpawnerData> {

    public SpawnerManager(SpawnerPlugin plugin) {
        super(plugin, StorageUtils.getInstance().getGson(), "/data", SpawnerData.class);
    }

    /**
     * Type and amount are used only when no record exists at this location; an existing record
     * comes back unchanged.
     */
    public SpawnerData getSpawnerData(Location location, EntityType type, int amount) {
        if (!containsKey(SpawnerData.locationToString(location))) {
            SpawnerData spawnerData = new SpawnerData(type, amount, location);
            addToCache(spawnerData);
        }
        return getFromCache(SpawnerData.locationToString(location));
    }

    public SpawnerData getSpawnerData(Location location) {
        return getFromCache(SpawnerData.locationToString(location));
    }

    /**
     * Returns false as soon as any creature spawner of the same mob type is found in the chunk, so
     * each chunk holds at most one per type.
     */
    public static boolean canPlaceStackedSpawnerInThisChunk(Chunk chunk, EntityType spawnertype) {
        for (BlockState blockState : chunk.getTileEntities()) {
            if (blockState instanceof CreatureSpawner) {
                EntityType type = ((CreatureSpawner) blockState).getSpawnedType();
                if (type == spawnertype) {
                    return false;
                }
            }
        }

        return true;

    }

}
