// Stand-in for CrankedUtils' PlayerUtils; not shipped with the plugin.
package net.selvalor.crankedutils.utils;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerUtils {

    public static void giveOrDropProtectedItem(Player player, ItemStack item, int seconds) {
        for (ItemStack rest : player.getInventory().addItem(item).values()) {
            Item drop = player.getWorld().dropItem(player.getLocation(), rest);
            if (seconds > 0) drop.setPickupDelay(seconds * 20);
        }
    }
}
