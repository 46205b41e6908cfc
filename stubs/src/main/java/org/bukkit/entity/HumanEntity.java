// Stand-in for Bukkit's HumanEntity (1.8.8); not shipped with the plugin.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {

    String getName();

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    boolean isSleeping();

    ItemStack getItemOnCursor();

    void setItemOnCursor(ItemStack item);

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);
}
