// Stand-in for Bukkit's Chunk (1.8.8); not shipped with the plugin.
package org.bukkit;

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

    // The states of the spawner blocks in this chunk.
    public BlockState[] getTileEntities() {
        // Bukkit lists every kind of tile entity; only spawners are kept here.
        return world.getBlocks().stream().filter(block -> block.getChunk() == this && block.getType() == Material.MOB_SPAWNER)
                .map(Block::getState).toArray(BlockState[]::new);
    }

    public Entity[] getEntities() {
        return world.getEntities().stream().filter(entity -> entity.getLocation().getChunk() == this).toArray(Entity[]::new);
    }
}
