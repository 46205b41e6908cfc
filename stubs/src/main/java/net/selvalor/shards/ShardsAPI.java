// Stand-in for the Shards plugin's API (shards per player); not shipped with the plugin.
package net.selvalor.shards;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class ShardsAPI {

    private static final Map<UUID, Integer> shards = new ConcurrentHashMap<>();

    public static void addShards(Player player, int amount) {
        shards.merge(player.getUniqueId(), amount, Integer::sum);
    }

    public static int getShards(UUID uuid) {
        return shards.getOrDefault(uuid, 0);
    }
}
