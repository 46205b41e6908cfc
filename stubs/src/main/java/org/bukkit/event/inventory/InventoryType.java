// Stand-in for Bukkit's InventoryType (1.8.8); not shipped with the plugin.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, DISPENSER, HOPPER, WORKBENCH, BREWING, PLAYER
}
