// Stand-in for Bukkit's InventoryOpenEvent (1.8.8); not shipped with the plugin.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public class InventoryOpenEvent extends InventoryEvent implements Cancellable {

    public InventoryOpenEvent(InventoryView view) {
        super(view);
    }
}
