/*
 * Cancellable Bukkit event for the death of a stacked mob, holding the killed entity and its
 * damager and offering per-type lookups for the item, experience and money a kill yields. The
 * tables are static and filled once in the class initializer, so every event instance shares them.
 */
package net.selvalor.spawners.events;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

import lombok.Getter;

import net.selvalor.shop.ShopPlugin;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class StackedMobDeathEvent extends Event implements Cancellable {

    private boolean cancel;
@Getter private final Entity entity;
@Getter private final Entity damager;
    private static final HandlerList handlers;
    private static final Map<EntityType, ItemStack> itemDrops;
    private static final Map<EntityType, Integer> xpDrops;
    private static final Map<EntityType, Integer> moneyDrops;

    static {
        itemDrops = new EnumMap<>(EntityType.class);
        xpDrops = new EnumMap<>(EntityType.class);
        moneyDrops = new EnumMap<>(EntityType.class);
        // The random amounts are rolled only once, when the class loads, so every later villager
        // lookup yields the same emerald count, somewhere from 1 to 3.
        final Random random = new Random();
        itemDrops.put(EntityType.VILLAGER, new ItemStack(Material.EMERALD, random.nextInt(3) + 1));
        itemDrops.put(EntityType.CREEPER, new ItemStack(Material.TNT, 1));
        itemDrops.put(EntityType.WITCH, new ItemStack(Material.DIAMOND, random.nextInt(3) + 1));
        itemDrops.put(EntityType.IRON_GOLEM, new ItemStack(Material.IRON_INGOT, random.nextInt(3) + 1));
        itemDrops.put(EntityType.PIG_ZOMBIE, new ItemStack(Material.GOLD_INGOT, 1));
        itemDrops.put(EntityType.SKELETON, new ItemStack(Material.BONE));
        itemDrops.put(EntityType.ZOMBIE, new ItemStack(Material.ROTTEN_FLESH));
        itemDrops.put(EntityType.BLAZE, new ItemStack(Material.BLAZE_ROD, 1));
        final Random random2 = new Random();
        // nextInt(50) + 35 gives 35 to 84; each range runs from the offset to offset plus bound
        // minus one, so creeper gets 15 to 39.
        xpDrops.put(EntityType.VILLAGER, random2.nextInt(50) + 35);
        xpDrops.put(EntityType.CREEPER, random2.nextInt(25) + 15);
        xpDrops.put(EntityType.WITCH, random2.nextInt(50) + 35);
        xpDrops.put(EntityType.IRON_GOLEM, random2.nextInt(40) + 25);
        xpDrops.put(EntityType.PIG_ZOMBIE, random2.nextInt(40) + 20);
        xpDrops.put(EntityType.SKELETON, random2.nextInt(35) + 20);
        xpDrops.put(EntityType.ZOMBIE, random2.nextInt(35) + 20);
        xpDrops.put(EntityType.BLAZE, random2.nextInt(50) + 35);
        handlers = new HandlerList();
    }

    public StackedMobDeathEvent(final Entity entity, final Entity damager) {
        this.entity = entity;
        this.damager = damager;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public ItemStack getItemDrops(EntityType type) {
        // Returns the map's own stack, so changing its amount changes every later lookup for that
        // type.
        return itemDrops.get(type);
    }

    public double getExp(EntityType type) {
        // Types without an entry fall back to 75 experience.
        return xpDrops.getOrDefault(type, 75);
    }

    public double getMoney(EntityType type) {
        // Money is the shop sell price of the type's item drop, so it follows the stack size fixed
        // at class load.
        return ShopPlugin.getShopHandler().getSellPrice(this.getItemDrops(type));
    }

    public final HandlerList getHandlers() {
        return handlers;
    }

    public final void setCancelled(final boolean cancel) {
        this.cancel = cancel;
    }

    public final boolean isCancelled() {
        return this.cancel;
    }

}
