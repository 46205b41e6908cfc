// Stand-in for CrankedUtils' InventoryClickUtils; not shipped with the plugin.
package net.selvalor.crankedutils.utils;

import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickUtils {

    public static boolean canClickItem(InventoryClickEvent event) {
        return event.getClickedInventory() == event.getWhoClicked().getInventory();
    }
}
