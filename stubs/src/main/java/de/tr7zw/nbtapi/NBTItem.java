// Stand-in for NBT-API's NBTItem (works on a copy of the item); not shipped with the plugin.
package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class NBTItem extends NBTCompound {

    private final net.minecraft.server.v1_8_R3.ItemStack nms;

    public NBTItem(ItemStack item) {
        this(CraftItemStack.asNMSCopy(item));
    }

    private NBTItem(net.minecraft.server.v1_8_R3.ItemStack nms) {
        super(nms.hasTag() ? nms.getTag() : new NBTTagCompound());
        this.nms = nms;
    }

    public ItemStack getItem() {
        nms.setTag(tag);
        return CraftItemStack.asBukkitCopy(nms);
    }
}
