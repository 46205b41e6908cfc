// Stand-in for Bukkit's Item (1.8.8); not shipped with the plugin.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {

    ItemStack getItemStack();

    void setPickupDelay(int delay);
}
