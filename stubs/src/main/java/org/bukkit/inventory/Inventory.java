// Stand-in for Bukkit's Inventory (1.8.8); not shipped with the plugin.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    void remove(ItemStack item);

    ItemStack[] getContents();

    void clear();

    InventoryHolder getHolder();

    InventoryType getType();

    List<HumanEntity> getViewers();

    String getTitle();
}
