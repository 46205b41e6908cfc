// Stand-in for CrankedCrateKeys' API (keys per player and type); not shipped with the plugin.
package net.selvalor.cratekeys;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.selvalor.cratekeys.enums.CrateKeyType;

import org.bukkit.entity.Player;

public class CrankedCrateKeysAPI {

    private static final Map<String, Integer> keys = new ConcurrentHashMap<>();

    public static void givePlayerKeys(Player player, CrateKeyType type, int amount) {
        keys.merge(player.getUniqueId() + " " + type, amount, Integer::sum);
    }

    public static int getKeys(UUID uuid, CrateKeyType type) {
        return keys.getOrDefault(uuid + " " + type, 0);
    }
}
