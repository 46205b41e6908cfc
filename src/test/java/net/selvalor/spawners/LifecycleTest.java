/*
 * Checks that enabling the plugin writes config.yml and lang.yml into the data folder and
 * registers every command label. Spawner stacks, stored as one JSON file per block under data/,
 * are read back by a new server started over the same plugins folder. A stack broken before
 * shutdown is not restored.
 */
package net.selvalor.spawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

/** Start and stop, and spawner data kept across restarts. */
class LifecycleTest extends PluginTestBase {

    @Test
    void enablingWritesTheConfigFilesAndRegistersTheCommands() {
        assertTrue(new File(plugin.getDataFolder(), "config.yml").isFile());
        assertTrue(new File(plugin.getDataFolder(), "lang.yml").isFile());
        for (String label : new String[] {"givespawner", "givespawners", "splitspawner", "stackspawner", "stopspawners",
                "stopspawnersplace", "aspawner", "as", "ftop", "ftopp", "aftop"}) {
            assertNotNull(server.getCommandMap().getCommand(label), label);
        }
    }

    @Test
    void stacksSurviveARestartButMinedOnesDoNotComeBack() throws Exception {
        CraftPlayer steve = server.join("Steve");
        Block kept = placed(steve, EntityType.ZOMBIE, 4, 1, 1);
        Block mined = placed(steve, EntityType.SKELETON, 2, 20, 20);
        // After 60 ticks the stack is on disk in a file named world_x_y_z.json, here
        // world_20_64_20.json.
        ticks(60);
        assertTrue(new File(plugin.getDataFolder(), "data/world_20_64_20.json").isFile());
        steve.breakBlock(mined);
        server.disablePlugins();

        // The new server loads from the same pluginsDir, so it reads what the disabled one wrote:
        // the zombie stack at 1,64,1 comes back at 4 and the mined block has no data.
        server = new CraftServer();
        plugin = (SpawnerPlugin) server.loadPlugin(getClass().getClassLoader(), pluginsDir);
        world = server.getWorld("world");
        assertEquals(4, data(world.getBlockAt(1, 64, 1)).getSpawnerAmount());
        assertEquals(EntityType.ZOMBIE, data(world.getBlockAt(1, 64, 1)).getEntityType());
        assertNull(data(world.getBlockAt(20, 64, 20)));
    }
}
