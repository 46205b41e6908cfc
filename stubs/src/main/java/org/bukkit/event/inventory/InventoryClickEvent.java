// Stand-in for Bukkit's InventoryClickEvent (1.8.8); not shipped with the plugin.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {

    private final Inventory clicked;
    private final int slot;
    private final InventoryAction action;

    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, InventoryAction action) {
        super(view);
        this.clicked = clicked;
        this.slot = slot;
        this.action = action;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ItemStack getCurrentItem() {
        // This throws when no inventory was clicked, where Bukkit returns null for a click outside
        // the window.
        return clicked.getItem(slot);
    }

    public void setCurrentItem(ItemStack item) {
        clicked.setItem(slot, item);
    }

    public ItemStack getCursor() {
        return getWhoClicked().getItemOnCursor();
    }

    public void setCursor(ItemStack item) {
        getWhoClicked().setItemOnCursor(item);
    }
}
