// Stand-in for the Bukkit API's InventoryType (1.8.8); not shipped with the plugin.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27), DISPENSER(9), HOPPER(5), WORKBENCH(10), BREWING(4), PLAYER(36), CRAFTING(5);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
