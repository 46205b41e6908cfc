/*
 * Exercises placing, stacking onto an existing block, inspecting, mining and exploding spawners,
 * as well as the admin toggles, through player actions. Each test checks the block type, the
 * stored SpawnerData, the spawner amount left in hand, chat, the CoreProtect and faction logs, and
 * the place and break events. Most tests change config values in memory through config(), while
 * the /stopspawners and /as tests go through config.yml on disk. The place cooldown is waited out
 * with ticks(21) wherever a test places twice.
 */
package net.selvalor.spawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.coreprotect.CoreProtect;
import net.selvalor.customexplosions.listeners.CreeperListener;
import net.selvalor.customexplosions.struct.CreeperTypes;
import net.selvalor.factionlogs.utils.FactionsLogsAPI;
import net.selvalor.spawners.events.SpawnerBreakEvent;
import net.selvalor.spawners.events.SpawnerPlaceEvent;
import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Stop placing, reload, place, stack onto, block info, mine and explosions. */
class SpawnerBlocksTest extends PluginTestBase {

    /**
     * Filled by the listener that factionOf registers, so it stays empty in tests without a
     * faction.
     */
    private final List<Event> events = new ArrayList<>();

    private Faction factionOf(CraftPlayer player, String tag) {
        Faction faction = Faction.create(tag);
        // Chunk 0,0 covers blocks 0..15, so spawners at 1,64,1 sit on this faction's land and are
        // logged to it.
        faction.claim(world.getChunkAt(0, 0));
        FPlayers.getInstance().getByPlayer(player).setFaction(faction);
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onPlace(SpawnerPlaceEvent event) {
                events.add(event);
            }

            @EventHandler
            public void onBreak(SpawnerBreakEvent event) {
                events.add(event);
            }
        }, plugin);
        return faction;
    }

    @Test
    void placingASpawnerStacksUpToTheLimitAndHandsBackTheRest() {
        CraftPlayer steve = server.join("Steve");
        Faction faction = factionOf(steve, "Placers");
        config("spawners.max-stack-size", 5);
        // Seven spawners against a limit of 5: five go into the block and two stay on the item in
        // hand.
        Block block = placed(steve, EntityType.ZOMBIE, 7, 1, 1);

        assertEquals(Material.MOB_SPAWNER, block.getType());
        assertEquals(EntityType.ZOMBIE, ((CreatureSpawner) block.getState()).getSpawnedType());
        assertEquals(5, data(block).getSpawnerAmount());
        assertEquals(2, ItemSpawner.getSpawnerAmount(steve.getItemInHand()));
        assertTrue(said(steve, "+ 5 Zombie Spawner(s) [5 Total]"));
        assertTrue(CoreProtect.getInstance().getAPI().getLogs().contains("Steve placed MOB_SPAWNER at world 1,64,1"));
        // The log entry carries the amount placed, 5x, not the item's 7.
        assertTrue(FactionsLogsAPI.getLogs(faction.getId()).get(0).toString().startsWith("SpawnerPlace 5x ZOMBIE at world 1,64,1"));
        assertTrue(events.get(0) instanceof SpawnerPlaceEvent);
    }

    @Test
    void placingIsRefusedWhenDisabledStackedInTheChunkOrOnCooldown() {
        CraftPlayer steve = server.join("Steve");
        Block block = world.getBlockAt(1, 64, 1);
        config("spawners.can-place", false);
        // Each refused attempt below leaves 1,64,1 as air with no data.
        place(steve, ItemSpawner.getItem(EntityType.ZOMBIE, 1), 1, 1);
        assertTrue(said(steve, "Spawner placement has been disabled!"));

        config("spawners.can-place", true);
        ItemStack two = ItemSpawner.getItem(EntityType.ZOMBIE, 1);
        // Two spawner items in one hand count as stacked and are refused, as are a plain
        // MOB_SPAWNER item and an item holding 0 spawners.
        two.setAmount(2);
        place(steve, two, 1, 1);
        assertTrue(said(steve, "You cannot place stacked spawners!"));
        place(steve, new ItemStack(Material.MOB_SPAWNER), 1, 1);
        place(steve, ItemSpawner.getItem(EntityType.ZOMBIE, 0), 1, 1);
        ticks(1);
        assertNull(data(block));
        assertEquals(Material.AIR, block.getType());

        // With a zombie spawner already in the chunk, another zombie at 3,3 is refused. The blaze
        // at 5,5 and the skeleton at 6,6 follow with no ticks between them, so the second one
        // meets the cooldown.
        placed(steve, EntityType.ZOMBIE, 1, 1, 1);
        place(steve, ItemSpawner.getItem(EntityType.ZOMBIE, 1), 3, 3);
        assertTrue(said(steve, "This chunk already contains this spawner type."));
        place(steve, ItemSpawner.getItem(EntityType.BLAZE, 1), 5, 5);
        place(steve, ItemSpawner.getItem(EntityType.SKELETON, 1), 6, 6);
        assertTrue(said(steve, "you are still on spawner place cooldown."));
        assertNull(data(world.getBlockAt(3, 64, 3)));
        assertNull(data(world.getBlockAt(6, 64, 6)));
    }

    @Test
    void placingASpawnerOntoOneOfItsTypeGrowsTheStackToTheLimit() {
        CraftPlayer steve = server.join("Steve");
        Faction faction = factionOf(steve, "Stackers");
        config("spawners.max-stack-size", 5);
        Block block = placed(steve, EntityType.ZOMBIE, 3, 1, 1);
        steve.setItemInHand(ItemSpawner.getItem(EntityType.ZOMBIE, 4));
        // Placing against the existing block adds to it: 3 + 4 capped at 5 takes 2, leaves 2 in
        // hand and puts no block at y 65.
        steve.place(world.getBlockAt(1, 65, 1), block);

        assertEquals(5, data(block).getSpawnerAmount());
        assertEquals(2, ItemSpawner.getSpawnerAmount(steve.getItemInHand()));
        assertEquals(Material.AIR, world.getBlockAt(1, 65, 1).getType());
        assertTrue(said(steve, "+ 2 Zombie Spawner(s) [5 Total]"));
        // Log index 1 is this addition and index 0 the first placement; both fire an event, hence
        // a size of 2.
        assertTrue(FactionsLogsAPI.getLogs(faction.getId()).get(1).toString().startsWith("SpawnerPlace 2x ZOMBIE at world 1,64,1"));
        assertEquals(2, events.size());

        ticks(21);
        // Once the cooldown has passed, the full stack refuses the addition and stays at 5.
        steve.place(world.getBlockAt(1, 65, 1), block);
        assertTrue(said(steve, "You can not have more than 5 spawners stacked together!"));
        assertEquals(5, data(block).getSpawnerAmount());
    }

    @Test
    void stackingIsRefusedWithoutDataWhenDisabledForStacksAndOnCooldown() {
        CraftPlayer steve = server.join("Steve");
        Block bare = world.getBlockAt(1, 64, 1);
        bare.setType(Material.MOB_SPAWNER);
        ((CreatureSpawner) bare.getState()).setSpawnedType(EntityType.ZOMBIE);
        steve.setItemInHand(ItemSpawner.getItem(EntityType.ZOMBIE, 1));
        // A spawner block without SpawnerData cannot be stacked onto, so place returns false.
        assertFalse(steve.place(world.getBlockAt(1, 65, 1), bare));
        assertTrue(said(steve, "This is not a valid stacked spawner."));

        ticks(21);
        Block block = placed(steve, EntityType.BLAZE, 1, 20, 20);
        steve.setItemInHand(ItemSpawner.getItem(EntityType.BLAZE, 1));
        // The first addition goes through (1 + 1 = 2); the second comes at once and meets the
        // cooldown.
        steve.place(world.getBlockAt(20, 65, 20), block);
        steve.setItemInHand(ItemSpawner.getItem(EntityType.BLAZE, 1));
        steve.place(world.getBlockAt(20, 65, 20), block);
        assertTrue(said(steve, "you are still on spawner place cooldown."));

        ticks(21);
        config("spawners.can-place", false);
        steve.place(world.getBlockAt(20, 65, 20), block);
        assertTrue(said(steve, "Spawner placement has been disabled!"));
        config("spawners.can-place", true);
        ticks(21);
        // Two items in hand count as stacked, so the block ends at 2, unchanged by every refused
        // attempt above.
        steve.getItemInHand().setAmount(2);
        steve.place(world.getBlockAt(20, 65, 20), block);
        assertTrue(said(steve, "You cannot place stacked spawners!"));
        assertEquals(2, data(block).getSpawnerAmount());
    }

    @Test
    void rightClickingASpawnerWithAnEmptyHandShowsItsStack() {
        CraftPlayer steve = server.join("Steve");
        Block block = placed(steve, EntityType.SPIDER, 6, 1, 1);
        Block bare = world.getBlockAt(2, 64, 2);
        bare.setType(Material.MOB_SPAWNER);
        steve.setItemInHand(null);
        steve.interact(block);
        assertTrue(said(steve, "Type: Spider"));
        assertTrue(said(steve, "Amount: 6x"));
        // The bare block has no data, so it reports its default mob, Pig, with an amount of 1.
        steve.interact(bare);
        assertTrue(said(steve, "Type: Pig"));
        assertTrue(said(steve, "Amount: 1x"));
    }

    @Test
    void miningAStackDropsItWholeAndForgetsIt() {
        CraftPlayer steve = server.join("Steve");
        Faction faction = factionOf(steve, "Miners");
        Block block = placed(steve, EntityType.SKELETON, 8, 1, 1);
        // Breaking drops one item holding all 8, removes the data, and logs the break to
        // CoreProtect and to the faction log at index 1.
        steve.breakBlock(block);

        assertEquals(Material.AIR, block.getType());
        assertNull(data(block));
        assertEquals(8, ItemSpawner.getSpawnerAmount(drops().get(0)));
        assertTrue(said(steve, "- 8 Skeleton Spawner(s)"));
        assertTrue(CoreProtect.getInstance().getAPI().getLogs().contains("Steve removed MOB_SPAWNER at world 1,64,1"));
        assertTrue(FactionsLogsAPI.getLogs(faction.getId()).get(1).toString().startsWith("SpawnerBreak 8x SKELETON"));
        assertTrue(events.get(1) instanceof SpawnerBreakEvent);

        Block bare = world.getBlockAt(2, 64, 2);
        bare.setType(Material.MOB_SPAWNER);
        // The bare spawner breaks to air but drops nothing, so drops() still holds only the
        // earlier item.
        assertTrue(steve.breakBlock(bare));
        assertEquals(Material.AIR, bare.getType());
        assertEquals(1, drops().size());
    }

    @Test
    void explosionsKeepEachSpawnerWithTheSourcesChance() {
        CraftPlayer steve = server.join("Steve");
        config("spawners.max-stack-size", 1000);
        int[] kept = new int[4];
        for (int i = 0; i < 4; i++) {
            // Blocks 100 apart in x keep each explosion to its own spawner; drops().get(i) expects
            // each explosion to add exactly one item after the earlier ones.
            Block block = placed(steve, EntityType.ZOMBIE, 1000, 100 * i, 0);
            Location at = block.getLocation();
            Entity source = world.spawnEntity(at, i == 0 ? EntityType.PRIMED_TNT : EntityType.CREEPER);
            // Sources 2 and 3 are marked as lucky and raid creepers through
            // CreeperListener.creepers; source 1 stays a plain creeper.
            if (i > 1) CreeperListener.creepers.put(source.getUniqueId(), i == 2 ? CreeperTypes.LUCKY : CreeperTypes.RAID);
            world.explode(source);
            assertEquals(Material.AIR, block.getType());
            assertNull(data(block));
            kept[i] = ItemSpawner.getSpawnerAmount(drops().get(i));
        }
        // Of 1000 spawners, TNT keeps about 20%, a plain creeper about 30%, a lucky creeper about
        // 50% and a raid creeper all of them; the ranges allow for random spread.
        assertTrue(kept[0] > 150 && kept[0] < 250, "TNT kept " + kept[0]);
        assertTrue(kept[1] > 250 && kept[1] < 350, "creeper kept " + kept[1]);
        assertTrue(kept[2] > 440 && kept[2] < 560, "lucky creeper kept " + kept[2]);
        assertEquals(1000, kept[3]);
    }

    @Test
    void stopSpawnersTogglesPlacingForEveryoneAndSavesIt() throws Exception {
        CraftPlayer admin = op("Admin");
        CraftPlayer steve = server.join("Steve");
        steve.chat("/stopspawners");
        assertTrue(said(steve, "You don't have permission"));

        admin.chat("/stopspawners");
        // The toggle is announced to other online players and written to config.yml as can-place:
        // false.
        assertTrue(said(steve, "** SPAWNER PLACEMENT HAS BEEN DISABLED **"));
        File config = new File(plugin.getDataFolder(), "config.yml");
        assertTrue(new String(Files.readAllBytes(config.toPath())).contains("can-place: false"));
        assertFalse(place(steve, ItemSpawner.getItem(EntityType.ZOMBIE, 1), 1, 1));

        // A second admin command turns placement back on, and the next placement stores data
        // again.
        admin.chat("/stopspawnerplace");
        assertTrue(said(steve, "** SPAWNER PLACEMENT HAS BEEN ENABLED **"));
        place(steve, ItemSpawner.getItem(EntityType.ZOMBIE, 1), 1, 1);
        assertEquals(1, data(world.getBlockAt(1, 64, 1)).getSpawnerAmount());
    }

    @Test
    void aspawnerRereadsTheConfigFromDisk() throws Exception {
        CraftPlayer admin = op("Admin");
        File config = new File(plugin.getDataFolder(), "config.yml");
        String text = new String(Files.readAllBytes(config.toPath()));
        // The limit is changed in the file only, so it applies after /as rereads it; placing 5
        // then stores 2 and leaves 3 in hand.
        Files.write(config.toPath(), text.replace("max-stack-size: 100", "max-stack-size: 2").getBytes());
        admin.chat("/as");
        assertTrue(said(admin, "Reload Config files..."));

        Block block = placed(admin, EntityType.ZOMBIE, 5, 1, 1);
        assertEquals(2, data(block).getSpawnerAmount());
        assertEquals(3, ItemSpawner.getSpawnerAmount(admin.getItemInHand()));
    }
}
