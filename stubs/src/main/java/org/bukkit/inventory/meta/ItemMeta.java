// Stand-in for Bukkit's ItemMeta (1.8.8); not shipped with the plugin.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {

    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasLore();

    ItemMeta clone();
}
