/*
 * Builds and reads stacked-spawner items, whose type and stack count live in an NBT compound named
 * "spawnerData" rather than in the item's name or lore. getItem writes that compound, while
 * getEntityTypeFromItem and getSpawnerAmount read it back and return null or -1 for anything that
 * is not such an item. The listeners use these to merge spawner items and to check what an item
 * holds. getSpawnerLimit reads the primary config each time it is called, with no caching.
 */
package net.selvalor.spawners.items;

import de.tr7zw.nbtapi.NBTCompound;
import de.tr7zw.nbtapi.NBTItem;

import java.util.Arrays;
import java.util.UUID;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EntityUtils;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.utils.ConfigManager;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemSpawner {

    /**
     * Name and lore are display only; the readers below never parse them and rely solely on the
     * NBT written after setItemMeta.
     */
    public static ItemStack getItem(EntityType creatureType, int amount) {

        ItemStack item = new ItemStack(Material.MOB_SPAWNER);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(CC.translate("&c&l" + EntityUtils.getEntityName(creatureType) + " &f&lSpawner &7(" + amount + "x)"));
        meta.setLore(Arrays.asList(
                CC.translate("&8Stacked Spawner"),
                CC.translate(""),
                CC.translate("&4&lSpawner Info"),
                CC.translate("&4┇ &cType: &7" + EntityUtils.getEntityName(creatureType)),
                CC.translate("&4┇ &cAmount: &7" + amount),
                CC.translate("&4┖")
        ));
        // Meta must be applied before wrapping in NBTItem, or the NBT copy would lack the name and
        // lore.
        item.setItemMeta(meta);

        NBTItem nbtItem = new NBTItem(item);
        NBTCompound compound = nbtItem.addCompound("spawnerData");
        compound.setString("spawnerType", creatureType.name());
        compound.setInteger("amount", amount);
        // A fresh random UUID per call means two items with the same type and amount still carry
        // different tags.
        compound.setString("uuid", UUID.randomUUID().toString());
        // The wrapper's item is returned, not the original stack, since it is the one that carries
        // the compound.
        return nbtItem.getItem();
    }

    public static EntityType getEntityTypeFromItem(ItemStack item) {
        if (item == null) return null;
        if (!(item.getType() == Material.MOB_SPAWNER)) return null;
        NBTItem wrapper = new NBTItem(item);
        // Plain spawners without the plugin's compound are rejected here, before any read.
        if (!wrapper.hasKey("spawnerData")) return null;
        NBTCompound compound = wrapper.getCompound("spawnerData");
        // A stored name that matches no EntityType constant makes valueOf throw instead of
        // returning null.
        return EntityType.valueOf(compound.getString("spawnerType"));
    }

    /**
     * Returns -1 as a sentinel for null, non-spawner or untagged items; callers treat any value of
     * 0 or less as "not a stacked spawner".
     */
    public static int getSpawnerAmount(ItemStack item) {
        if (item == null) return -1;
        if (!(item.getType() == Material.MOB_SPAWNER)) return -1;
        NBTItem wrapper = new NBTItem(item);
        if (!wrapper.hasKey("spawnerData")) return -1;
        NBTCompound compound = wrapper.getCompound("spawnerData");
        return compound.getInteger("amount");
    }

    public static int getSpawnerLimit(){
        return SpawnerPlugin.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.PRIMARY).getInt("spawners.max-stack-size");
    }
}
