/*
 * Each test gets a new server and plugin whose data folder lies in a JUnit temp folder, so config
 * and data files never carry over between tests. After each test, plugins are disabled and async
 * work is awaited. The helpers wrap ticks, in-memory config edits and player actions, and read
 * chat with colour codes removed.
 */
package net.selvalor.spawners;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import net.selvalor.spawners.data.spawners.SpawnerData;
import net.selvalor.spawners.items.ItemSpawner;
import net.selvalor.spawners.utils.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plugin loaded from the class path, as the host loads it from
 * plugins/, and drives it the way players do.
 */
abstract class PluginTestBase {

    @TempDir
    File pluginsDir;
    CraftServer server;
    SpawnerPlugin plugin;
    World world;

    @BeforeEach
    void startServer() throws Exception {
        server = new CraftServer();
        // pluginsDir holds the data folder, and loading again over the same folder, as
        // LifecycleTest does, reads the files saved there.
        plugin = (SpawnerPlugin) server.loadPlugin(getClass().getClassLoader(), pluginsDir);
        world = server.getWorld("world");
    }

    @AfterEach
    void stopServer() {
        server.disablePlugins();
        // Waiting for async work after disabling keeps tasks from one test from running into the
        // next.
        server.awaitAsync();
    }

    CraftPlayer op(String name) {
        CraftPlayer player = server.join(name);
        player.setOp(true);
        return player;
    }

    void ticks(int ticks) {
        server.tick(ticks);
        // Async work started during these ticks finishes before this returns, so assertions see
        // its results.
        server.awaitAsync();
    }

    void config(String path, Object value) {
        // Changes only the loaded config; config.yml on disk is untouched, and reloadFiles would
        // discard the change.
        plugin.getConfigManager().getConfig(ConfigManager.ConfigFile.PRIMARY).set(path, value);
    }

    /** Places the item from the player's hand at x 64 z, against the block below. */
    boolean place(CraftPlayer player, ItemStack item, int x, int z) {
        player.setItemInHand(item);
        // Returns what the place call reports, which tests check to see that a placement was
        // refused.
        return player.place(world.getBlockAt(x, 64, z), world.getBlockAt(x, 63, z));
    }

    /** Places a spawner item and lets the tick pass that sets the block and the cooldown end. */
    Block placed(CraftPlayer player, EntityType type, int amount, int x, int z) {
        place(player, ItemSpawner.getItem(type, amount), x, z);
        // Callers such as FactionsTopTest count these 21 ticks when timing scheduled tasks.
        ticks(21);
        return world.getBlockAt(x, 64, z);
    }

    SpawnerData data(Block block) {
        return plugin.getSpawnerManager().getSpawnerData(block.getLocation());
    }

    List<ItemStack> drops() {
        return world.getEntities().stream().filter(entity -> entity instanceof Item)
                .map(entity -> ((Item) entity).getItemStack()).collect(Collectors.toList());
    }

    static List<String> messages(CraftPlayer player) {
        return player.getMessages().stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }

    static boolean said(CraftPlayer player, String text) {
        // Matches substrings of colour-stripped lines, so text around the phrase does not matter.
        return messages(player).stream().anyMatch(message -> message.contains(text));
    }
}
