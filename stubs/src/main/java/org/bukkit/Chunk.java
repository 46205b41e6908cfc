// Stand-in for the Bukkit API's Chunk (1.8.8); not shipped with the plugin.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;

public class Chunk {

    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }

    public BlockState[] getTileEntities() {
        List<BlockState> states = new ArrayList<>();
        for (Block block : world.getBlocks()) {
            if (block.getX() >> 4 == x && block.getZ() >> 4 == z && block.getType() == Material.MOB_SPAWNER) states.add(block.getState());
        }
        return states.toArray(new BlockState[0]);
    }

    public Entity[] getEntities() {
        List<Entity> inside = new ArrayList<>();
        for (Entity entity : world.getEntities()) {
            if (entity.getLocation().getBlockX() >> 4 == x && entity.getLocation().getBlockZ() >> 4 == z) inside.add(entity);
        }
        return inside.toArray(new Entity[0]);
    }
}
