/*
 * Breaks tracked stacked spawners, through explosions or mining, turning their cached SpawnerData
 * into dropped spawner items and removing the record from the cache. In an explosion each stacked
 * spawner survives only by chance, which depends on the exploding entity and, for creepers, on the
 * custom type registered in CreeperListener; mining returns the whole stack. Both paths fire
 * SpawnerBreakEvent, and mining also logs to CoreProtect and faction logs. Spawners with no cache
 * record are skipped by both handlers.
 */
package net.selvalor.spawners.listeners;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import java.util.List;

import net.coreprotect.CoreProtect;
import net.coreprotect.CoreProtectAPI;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EntityUtils;
import net.selvalor.customexplosions.listeners.CreeperListener;
import net.selvalor.customexplosions.struct.CreeperTypes;
import net.selvalor.factionlogs.struct.impl.SpawnerBreak;
import net.selvalor.factionlogs.utils.FactionsLogsAPI;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.data.spawners.SpawnerData;
import net.selvalor.spawners.events.SpawnerBreakEvent;
import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class SpawnerBreakListener implements Listener {

    private final CoreProtectAPI coreProtectAPI;

    public SpawnerBreakListener() {
        coreProtectAPI = CoreProtect.getInstance().getAPI();
    }

    @EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled = true)
    public void onExplode(final EntityExplodeEvent event){

        double chance = 0;

        if(event.getEntity() instanceof TNTPrimed) {
            chance = 0.2;
        } else if(event.getEntity() instanceof Creeper) {
            chance = 0.3;
        }

        // Any entity other than primed TNT or a creeper leaves the chance at 0, so spawners in
        // such explosions are not handled here.
        if(chance <= 0.0D)
            return;

        if (!(event.getEntity() instanceof Creeper) && !(event.getEntity() instanceof TNTPrimed))
            return;

        if(event.getEntity() instanceof Creeper) {
            Creeper c = (Creeper) event.getEntity();

            // Custom creeper types override the base 0.3: lucky creepers use 0.5, and raid
            // creepers use 1, which keeps every stacked spawner.
            if(CreeperListener.creepers.containsKey(c.getUniqueId())) {
                CreeperTypes creeperType = CreeperListener.creepers.get(c.getUniqueId());

                if(creeperType == CreeperTypes.LUCKY)
                    chance = 0.5D;

                if(creeperType == CreeperTypes.RAID)
                    chance = 1D;
            }
        }
        // blockList is the live list of blocks this explosion will destroy; tracked spawners stay
        // in it, so the block itself is still destroyed.
        final List<Block> blocks = event.blockList();

        for (int i = blocks.size() - 1; i >= 0; i--) {

            final Block block = blocks.get(i);

            if (block.getType() != Material.MOB_SPAWNER)
                continue;

            final SpawnerData data = SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(block.getLocation());

            if(data != null) {

                final EntityType type = data.getEntityType();
                final int amount = data.getSpawnerAmount();
                final World world = block.getWorld();
                final Location location = block.getLocation();

                // each stacked spawner survives the explosion with the given chance
                int spawnerAmount = 0;

                // Each spawner in the stack is rolled on its own; for example, a stack of 10 hit
                // by TNT at 0.2 keeps about 2 on average.
                for(int pos = 0; pos < amount; pos++) {
                    if(chance > Math.random()) {
                        spawnerAmount++;
                    }
                }

                // No item is dropped when no spawner survives.
                if(spawnerAmount > 0) {
                    world.dropItem(location, ItemSpawner.getItem(type, spawnerAmount));
                }

                // The record is emptied before it is removed from the cache.
                data.setSpawnerAmount(0);

                SpawnerPlugin.getInstance().getSpawnerManager().removeFromCache(data);

                SpawnerBreakEvent spawnerBreakEvent = new SpawnerBreakEvent(block.getLocation());
                Bukkit.getPluginManager().callEvent(spawnerBreakEvent);
            }
        }
    }

    @EventHandler(priority= EventPriority.HIGHEST, ignoreCancelled = true)
    public void onMine(final BlockBreakEvent event) {
        if (event.getBlock().getType() != Material.MOB_SPAWNER) return;

        final Block block = event.getBlock();
        final SpawnerData data = SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(block.getLocation());

        // A spawner with no cache record is left to the normal block break.
        if (data == null) return;

        // CoreProtect Logging
        coreProtectAPI.logRemoval(event.getPlayer().getName(), block.getLocation(), block.getType(),block.getData());

        final EntityType type = data.getEntityType();
        final int amount = data.getSpawnerAmount();
        // The count is read before the record is emptied, so the dropped item and the message
        // still carry the full stack.
        data.setSpawnerAmount(0);

        block.getWorld().dropItem(block.getLocation(), ItemSpawner.getItem(type, amount));
        event.getPlayer().sendMessage(CC.translate("&c&l- &c&n" + amount + "&c " + EntityUtils.getEntityName(type) + " Spawner(s)"));

        // remove spawner from cache
        SpawnerPlugin.getInstance().getSpawnerManager().removeFromCache(data);

        // The block is cleared here and the event cancelled below, so the normal break does not
        // run and the stack item dropped above is the only drop.
        block.setType(Material.AIR);

        event.setCancelled(true);
        SpawnerBreakEvent spawnerBreakEvent = new SpawnerBreakEvent(block.getLocation());
        Bukkit.getPluginManager().callEvent(spawnerBreakEvent);
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(event.getPlayer());
        if(!(fPlayer.getFaction().isWilderness())) {
            FactionsLogsAPI.log(fPlayer.getFaction().getId(), new SpawnerBreak(amount, event.getBlock().getLocation(), type, fPlayer.getPlayer().getUniqueId()));
        }
    }

}
