// Stand-in for CrankedMasks' API (the mask each player wears); not shipped with the plugin.
package net.selvalor.crankedmasks;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class CrankedMasksAPI {

    private static final Map<UUID, CrankedMasks.Mask> equipped = new ConcurrentHashMap<>();

    public static boolean hasMaskEquipped(Player player, CrankedMasks.Mask mask) {
        return equipped.get(player.getUniqueId()) == mask;
    }

    public static void equipMask(Player player, CrankedMasks.Mask mask) {
        equipped.put(player.getUniqueId(), mask);
    }
}
