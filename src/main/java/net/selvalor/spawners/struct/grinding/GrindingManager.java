/*
 * Gives each player one GrindingCache, created on first request and kept by UUID; nothing here
 * ever removes an entry.
 */
package net.selvalor.spawners.struct.grinding;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class GrindingManager {

    private Map<UUID, GrindingCache> grindingCacheMap = new HashMap<>();

    public GrindingManager() {}

    /**
     * Creates the cache the first time a player is seen; later calls return that same instance.
     */
    public GrindingCache getGrindingCache(Player player) {
        UUID uuid = player.getUniqueId();
        if (!grindingCacheMap.containsKey(uuid)) grindingCacheMap.put(uuid, new GrindingCache(uuid));
        return grindingCacheMap.get(uuid);
    }

    public Map<UUID, GrindingCache> getGrindingCacheMap() {
        return grindingCacheMap;
    }

}
