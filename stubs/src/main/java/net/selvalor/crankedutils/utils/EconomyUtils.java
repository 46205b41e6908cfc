// Stand-in for CrankedUtils' EconomyUtils (balances by UUID); not shipped with the plugin.
package net.selvalor.crankedutils.utils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.OfflinePlayer;

public class EconomyUtils {

    private static final Map<UUID, Double> balances = new ConcurrentHashMap<>();

    public static double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getUniqueId(), 0D);
    }

    public static void depositBalance(OfflinePlayer player, double amount) {
        balances.merge(player.getUniqueId(), amount, Double::sum);
    }
}
