/*
 * Handles placing, stacking and inspecting mob spawner items against a cache of SpawnerData
 * records. A fresh placement is checked, recorded in the cache, and cancelled; the plugin sets the
 * real spawner block itself one tick later. Placing a spawner item onto a tracked spawner of the
 * same type instead raises that record's count, up to the limit. Both paths share the per-player
 * cooldown set in SpawnerPlugin, fire SpawnerPlaceEvent, log to faction logs and hand back any
 * leftover count as a new item. Stacking runs at HIGH and cancels its event, so the HIGHEST
 * placement handler, which ignores cancelled events, does not see stacked placements.
 */
package net.selvalor.spawners.listeners;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import net.coreprotect.CoreProtect;
import net.coreprotect.CoreProtectAPI;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EntityUtils;
import net.selvalor.factionlogs.struct.impl.SpawnerPlace;
import net.selvalor.factionlogs.utils.FactionsLogsAPI;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.data.spawners.SpawnerData;
import net.selvalor.spawners.events.SpawnerPlaceEvent;
import net.selvalor.spawners.items.ItemSpawner;
import net.selvalor.spawners.struct.spawners.SpawnerManager;
import net.selvalor.spawners.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class MobSpawnerListener implements Listener {

    private final ConfigManager configManager;
    private final SpawnerPlugin plugin;
    private final CoreProtectAPI coreProtectAPI;
    public MobSpawnerListener (SpawnerPlugin plugin) {
        this.configManager = plugin.getConfigManager();
        this.coreProtectAPI = CoreProtect.getInstance().getAPI();
        this.plugin = plugin;
    }

    /**
     * Runs at HIGHEST and skips cancelled events, so placements already cancelled by
     * onSpawnerPlaceOnSpawner or by other listeners never reach this code.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlace (BlockPlaceEvent event) {
        if(event.getBlockPlaced().getType() != Material.MOB_SPAWNER) {
            return;
        } else {
            // The "can-place" flag in the "spawners" section of the primary config switches off
            // all spawner placement, checked before the held item is inspected.
            boolean allowSpawners = configManager.getConfig(ConfigManager.ConfigFile.PRIMARY).getConfigurationSection("spawners").getBoolean("can-place");

            if(!allowSpawners) {
                event.getPlayer().sendMessage(CC.translate("&c&l(!)&c Spawner placement has been disabled!"));
                event.getPlayer().sendMessage(CC.translate("&7You can no longer place FTOP value."));

                event.setCancelled(true);
                return;
            }
        }

        final ItemStack item = event.getPlayer().getItemInHand();

        // This is the ItemStack's own stack size, not the spawner count stored in the item, so a
        // hand holding two spawner items is refused and one item always gives one placement.
        if (item.getAmount() > 1) {
            event.getPlayer().sendMessage(CC.translate("&c&l(!)&c You cannot place stacked spawners!"));
            event.getPlayer().sendMessage(CC.translate("&7Combine them by drag and dropping them together or type /stackspawners."));
            event.setCancelled(true);
            return;
        }

        final EntityType type = ItemSpawner.getEntityTypeFromItem(item);

        if(!SpawnerManager.canPlaceStackedSpawnerInThisChunk(event.getBlock().getChunk(), type)) {
            event.getPlayer().sendMessage(CC.translate("&c&l(!)&c This chunk already contains this spawner type."));
            event.getPlayer().sendMessage(CC.translate("&cPlease stack it on the existing spawner."));
            event.setCancelled(true);
            return;
        }

        // A held item that yields no entity type is refused without a message.
        if(type == null) {
            event.setCancelled(true);
            return;
        }

        // The cooldown set is shared with the stacking handler, so a player who has just stacked a
        // spawner must also wait here.
        if (SpawnerPlugin.coolDownSpawnerPlace.contains(event.getPlayer())) {
            event.getPlayer().sendMessage(CC.translate("&c&l(!)&c Please be patient, you are still on spawner place cooldown."));
            event.setCancelled(true);
            return;
        }

        // The spawner count carried by the item, separate from the ItemStack size checked above.
        final int amount = ItemSpawner.getSpawnerAmount(item);

        if(amount <= 0) {
            event.setCancelled(true);
            return;
        }

        // The new block never holds more than the limit; for example, with a limit of 100, an item
        // carrying 150 places 100 and leaves 50 for the hand.
        final int placedAmount = Math.min(amount, ItemSpawner.getSpawnerLimit());
        final int spawnersLeft = amount - placedAmount;

        event.getPlayer().sendMessage(CC.translate("&a&l+ &a&n" + placedAmount + "&a " + EntityUtils.getEntityName(type) + " Spawner(s) &7[" + placedAmount + " Total]"));

        SpawnerPlugin.coolDownSpawnerPlace.add(event.getPlayer());

        // The player leaves the cooldown 20 ticks later; the removal task runs off the main
        // thread.
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, () -> SpawnerPlugin.coolDownSpawnerPlace.remove(event.getPlayer()), 20L);

        // The cache record is created at the block's location before the block physically exists,
        // using the capped amount.
        final SpawnerData spawnerData = new SpawnerData(type, placedAmount, event.getBlock().getLocation());

        SpawnerPlugin.getInstance().getSpawnerManager().addToCache(spawnerData);

        // The hand is emptied, or replaced by a new item holding only the remainder.
        event.getPlayer().setItemInHand(spawnersLeft <= 0 ? null : ItemSpawner.getItem(type, spawnersLeft));

        final Location location = event.getBlockPlaced().getLocation();

        // The event is cancelled below, which reverts the placed block, so the spawner is set here
        // one tick later, after that revert, and given the item's mob type.
        Bukkit.getScheduler().runTaskLater(plugin, new BukkitRunnable() {
            public void run() {
                location.getBlock().setType(Material.MOB_SPAWNER);
                ((CreatureSpawner) location.getBlock().getState()).setSpawnedType(type);

                final SpawnerPlaceEvent spawnerPlaceEvent = new SpawnerPlaceEvent(location);

                Bukkit.getPluginManager().callEvent(spawnerPlaceEvent);
            }

        }, 1);

        // Cancelling stops the game from consuming the item and placing the block itself; the hand
        // and the block are both managed by the code above.
        event.setCancelled(true);

        // CoreProtect Logging
        coreProtectAPI.logPlacement(event.getPlayer().getName(), event.getBlockPlaced().getLocation(), event.getBlockPlaced().getType(),event.getBlockPlaced().getData());

        // Factions Logs
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(event.getPlayer());
        // Placements by players in the wilderness faction are not written to faction logs.
        if(!(fPlayer.getFaction().isWilderness())) {
            FactionsLogsAPI.log(fPlayer.getFaction().getId(), new SpawnerPlace(placedAmount, location, type, fPlayer.getPlayer().getUniqueId()));
        }

        // Make obnoxious sound
        event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.NOTE_PLING, 10, 10);
    }

    @EventHandler(priority= EventPriority.HIGHEST)
    public void onInteract(PlayerInteractEvent e) {
        // Only clicks that hit no block while holding a spawner item show the item's info; block
        // clicks are left to the placement handlers.
        if(e.getClickedBlock() == null && e.getPlayer().getItemInHand() != null && e.getPlayer().getItemInHand().getType() == Material.MOB_SPAWNER) {
            final Player player = e.getPlayer();

            // An air click always reports itself cancelled, so only a denied item use is skipped.
            if(e.useItemInHand() == Event.Result.DENY) return;

            final EntityType type = ItemSpawner.getEntityTypeFromItem(e.getItem());
            final int amount = ItemSpawner.getSpawnerAmount(e.getItem());

            player.sendMessage(CC.translate(""));
            player.sendMessage(CC.translate("&4&lSpawner Info"));
            player.sendMessage(CC.RedB + " * " + CC.White + "Type: " + CC.Red + EntityUtils.getEntityName(type));
            player.sendMessage(CC.RedB + " * " + CC.White + "Amount: " + CC.Red + amount);
            player.sendMessage(CC.translate(""));
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onSpawnerPlaceOnSpawner(BlockPlaceEvent event) {
        final Block block = event.getBlock();

        if (!(block.getType() == Material.MOB_SPAWNER && event.getBlockAgainst().getType() == Material.MOB_SPAWNER))
            return;

        // The mob type of the spawner being placed against, compared with the type held in the
        // hand.
        final EntityType type = ((CreatureSpawner) event.getBlockAgainst().getState()).getSpawnedType();

        // make sure the item is a spawner of the same type
        if (ItemSpawner.getEntityTypeFromItem(event.getPlayer().getItemInHand()) == type) {

            // increase the spawner stacksize
            final int amount = ItemSpawner.getSpawnerAmount(event.getPlayer().getItemInHand());

            // An item that carries no spawner count is refused.
            if(amount <= 0) {
                event.setCancelled(true);
                return;
            }

            if (SpawnerPlugin.coolDownSpawnerPlace.contains(event.getPlayer())) {
                event.getPlayer().sendMessage(CC.translate("&c&l(!)&c Please be patient, you are still on spawner place cooldown."));
                event.setCancelled(true);
                return;
            }

            // Cancelled before the remaining checks, so the block is never placed by this event
            // whatever they decide; the cooldown below is also set before those checks, so a
            // refused attempt still starts it.
            event.setCancelled(true);

            final Player player = event.getPlayer();

            SpawnerPlugin.coolDownSpawnerPlace.add(event.getPlayer());

            Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, () -> SpawnerPlugin.coolDownSpawnerPlace.remove(event.getPlayer()), 20L);

            // Stacking needs a cached record at the location of the block placed against; a
            // vanilla spawner with no record is refused.
            final SpawnerData found = plugin.getSpawnerManager().getSpawnerData(event.getBlockAgainst().getLocation());

            if(found == null) {
                player.sendMessage(CC.translate("&c&l(!)&c This is not a valid stacked spawner. Contact an administrator if you think this is an issue."));
                event.setCancelled(true);
                return;
            }

            // A stack already at the limit accepts nothing more.
            if(found.getSpawnerAmount() >= ItemSpawner.getSpawnerLimit()) {
                player.sendMessage(CC.RedB + "(!) " + CC.Red + "You can not have more than " + ItemSpawner.getSpawnerLimit() + " spawners stacked together!");
                event.setCancelled(true);
                return;
            }

            boolean allowSpawners = configManager.getConfig(ConfigManager.ConfigFile.PRIMARY).getConfigurationSection("spawners").getBoolean("can-place");

            if(!allowSpawners) {
                event.getPlayer().sendMessage(CC.translate("&c&l(!)&c Spawner placement has been disabled!"));
                event.getPlayer().sendMessage(CC.translate("&7You can no longer place FTOP value."));

                event.setCancelled(true);
                return;
            }

            if(event.getItemInHand().getAmount() > 1) {
                event.getPlayer().sendMessage(CC.translate("&c&l(!)&c You cannot place stacked spawners!"));
                event.getPlayer().sendMessage(CC.translate("&7Combine them by drag and dropping them together or type /stackspawners."));
                event.setCancelled(true);
                return;
            }

            // Only the room left under the limit is added; for example, with a limit of 100, a
            // stack of 90 and an item of 25 give 90 + 25 >= 100, so 10 are placed and 15 remain.
            final int placedAmount = found.getSpawnerAmount() + amount >= ItemSpawner.getSpawnerLimit() ? ItemSpawner.getSpawnerLimit() - found.getSpawnerAmount() : amount;
            final int spawnersLeft = amount - placedAmount;

            // The cached record is changed in place; no new SpawnerData is created.
            found.setSpawnerAmount(found.getSpawnerAmount() + placedAmount);

            player.sendMessage(CC.translate("&a&l+ &a&n" + placedAmount + "&a " + EntityUtils.getEntityName(type) + " Spawner(s) &7[" + found.getSpawnerAmount() + " Total]"));

            player.playSound(player.getLocation(), Sound.NOTE_PLING, 10, 10);

            final SpawnerPlaceEvent spawnerPlaceEvent = new SpawnerPlaceEvent(block.getLocation());

            Bukkit.getPluginManager().callEvent(spawnerPlaceEvent);
            FPlayer fPlayer = FPlayers.getInstance().getByPlayer(event.getPlayer());
            if(!(fPlayer.getFaction().isWilderness())) {
                FactionsLogsAPI.log(fPlayer.getFaction().getId(), new SpawnerPlace(placedAmount, event.getBlockAgainst().getLocation(), type, fPlayer.getPlayer().getUniqueId()));
            }
            player.setItemInHand(spawnersLeft <= 0 ? null : ItemSpawner.getItem(type, spawnersLeft));
            // The hand was changed during a cancelled place, so the inventory is resent to the
            // client to show the new item.
            player.updateInventory();
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onSpawnerInteract(PlayerInteractEvent event) {
        // The handler is not declared with ignoreCancelled, so cancelled clicks are filtered out
        // here instead.
        if(event.isCancelled()) return;

        // Only empty-handed right clicks on a block are handled; clicks with a held item go to
        // onInteract or the placement handlers.
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getItem() == null) {
            Block block = event.getClickedBlock();

            if (block.getType() == Material.MOB_SPAWNER) {
                event.setCancelled(true);

                final EntityType type = ((CreatureSpawner) block.getState()).getSpawnedType();
                final SpawnerData found = plugin.getSpawnerManager().getSpawnerData(event.getClickedBlock().getLocation());

                final Player player = event.getPlayer();
                player.sendMessage("");
                player.sendMessage(CC.DarkRedB + "Spawner Info");
                player.sendMessage(CC.RedB + " * " + CC.White + "Type: " + CC.Red + EntityUtils.getEntityName(type));
                // A spawner with no cache record is shown as a single spawner.
                player.sendMessage(CC.RedB + " * " + CC.White + "Amount: " + CC.Red + (found != null ? found.getSpawnerAmount() : 1) + "x");
                player.sendMessage("");
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 10, 10);
            }
        }
    }


}
