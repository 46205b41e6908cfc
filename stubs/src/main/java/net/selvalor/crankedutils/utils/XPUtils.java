// Stand-in for CrankedUtils' XPUtils; not shipped with the plugin.
package net.selvalor.crankedutils.utils;

import org.bukkit.entity.Player;

public class XPUtils {

    public static void addExperience(Player player, int amount) {
        player.giveExp(amount);
    }
}
