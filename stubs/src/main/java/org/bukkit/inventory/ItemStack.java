// Stand-in for Bukkit's ItemStack (1.8.8); the NBT tag rides in the meta, as CraftBukkit keeps unhandled tags; not shipped with the plugin.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private ItemMeta meta = new CraftMetaItem();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        // This always accepts the meta, while Bukkit returns false when the meta does not fit the
        // material.
        return true;
    }

    public boolean hasItemMeta() {
        return !meta.equals(new CraftMetaItem());
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    // Equal stacks also carry equal NBT, as on a real server.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) return false;
        ItemStack other = (ItemStack) o;
        return type == other.type && amount == other.amount && meta.equals(other.meta);
    }

    @Override
    public String toString() {
        return type + " x " + amount + (hasItemMeta() ? " " + meta : "");
    }
}
