// Stand-in for CraftBukkit's CraftMetaItem (1.8.8): display name, lore and the item's other NBT; not shipped with the plugin.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {

    private String displayName;
    private List<String> lore;
    NBTTagCompound tag;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public boolean hasLore() {
        // An empty list counts as lore here; the real hasLore needs at least one line.
        return lore != null;
    }

    @Override
    public CraftMetaItem clone() {
        CraftMetaItem copy = new CraftMetaItem();
        copy.displayName = displayName;
        copy.lore = lore == null ? null : new ArrayList<>(lore);
        copy.tag = tag == null ? null : tag.clone();
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        CraftMetaItem m = (CraftMetaItem) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && Objects.equals(tag, m.tag);
    }

    @Override
    public String toString() {
        return (displayName != null ? "'" + displayName + "'" : "") + (tag != null ? " " + tag : "");
    }
}
