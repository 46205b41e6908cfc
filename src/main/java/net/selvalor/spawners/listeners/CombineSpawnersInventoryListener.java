/*
 * Merges two plugin-made spawner items when a player clicks one onto another of the same entity
 * type. The clicked slot becomes a single new item holding the summed count. Items of more than
 * one per slot are refused with a message. The event is cancelled so vanilla never places or swaps
 * the items itself.
 */
package net.selvalor.spawners.listeners;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.InventoryClickUtils;
import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class CombineSpawnersInventoryListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onClick(InventoryClickEvent event){
        if(event.getCurrentItem() == null)return;
        if(event.getCursor() == null) return;
        // Both the slot item and the cursor item must be spawners; any other click passes through
        // untouched.
        if(!(event.getCurrentItem().getType() == Material.MOB_SPAWNER && event.getCursor().getType() == Material.MOB_SPAWNER)) return;
        if(event.getCurrentItem().getAmount() > 1 || event.getCursor().getAmount() > 1){
            event.getWhoClicked().sendMessage(CC.translate("&c&l(!)&c You cannot stack stacked spawners, type /stackspawners"));
            ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.ANVIL_LAND, 0.75f, 2);
            return;
        }
        if(event.isCancelled()) return;
        // The utility check acts as a further gate on whether this click may change the slot.
        if(!InventoryClickUtils.canClickItem(event)) return;
        int amount = ItemSpawner.getSpawnerAmount(event.getCursor());
        int other = ItemSpawner.getSpawnerAmount(event.getCurrentItem());
        EntityType type = ItemSpawner.getEntityTypeFromItem(event.getCursor());
        EntityType otherType = ItemSpawner.getEntityTypeFromItem(event.getCurrentItem());
        // A zero or -1 result from getSpawnerAmount means an untagged spawner, so it is never
        // merged.
        if(amount <= 0 || other <= 0) return;
        // EntityType is an enum, so identity comparison is enough to require matching types.
        if(!(otherType == type)) return;
        // For example, a cursor of 3 and a slot of 5 produce one item of 8.
        amount += other;
        if(event.getCursor().getAmount() > 1){
            event.getCursor().setAmount(event.getCursor().getAmount() - 1);
        } else {
            // Clearing the cursor consumes the dragged item, so the total count is conserved.
            event.setCursor(null);
        }
        // getItem assigns a new UUID, so the merged item is distinct from both inputs.
        event.setCurrentItem(ItemSpawner.getItem(type, amount));
        ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.ANVIL_USE, 0.75f, 2);
        ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.LEVEL_UP, 0.75f, 2);
        event.setCancelled(true);
    }

}
