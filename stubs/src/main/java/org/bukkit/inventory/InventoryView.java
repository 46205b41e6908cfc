// Stand-in for Bukkit's InventoryView (1.8.8); not shipped with the plugin.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Concrete here, while Bukkit's InventoryView is abstract.
 */
public class InventoryView {

    private final Inventory top;
    private final HumanEntity player;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public HumanEntity getPlayer() {
        return player;
    }
}
