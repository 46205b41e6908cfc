// Stand-in for CrankedUtils' ItemBuilder; not shipped with the plugin.
package net.selvalor.crankedutils.utils.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final Material material;
    private final String name;
    private final List<String> lore;

    public ItemBuilder(Material material, String name, String[] lore) {
        this.material = material;
        this.name = name;
        this.lore = new ArrayList<>(Arrays.asList(lore));
    }

    public ItemBuilder addLoreLine(String line) {
        lore.add(line);
        return this;
    }

    public ItemStack build() {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
}
