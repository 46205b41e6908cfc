// Stand-in for Bukkit's InventoryHolder (1.8.8); not shipped with the plugin.
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
