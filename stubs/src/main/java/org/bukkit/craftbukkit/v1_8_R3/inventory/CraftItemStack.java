// Stand-in for CraftBukkit's CraftItemStack (1.8.8); not shipped with the plugin.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {

    /**
     * Never returns null; CraftBukkit returns null for a null or air item.
     */
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack item) {
        net.minecraft.server.v1_8_R3.ItemStack nms = new net.minecraft.server.v1_8_R3.ItemStack(item.clone());
        nms.setTag(((CraftMetaItem) item.getItemMeta()).tag);
        return nms;
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack nms) {
        ItemStack item = nms.getItem().clone();
        CraftMetaItem meta = (CraftMetaItem) item.getItemMeta();
        meta.tag = nms.hasTag() ? nms.getTag().clone() : null;
        item.setItemMeta(meta);
        return item;
    }
}
