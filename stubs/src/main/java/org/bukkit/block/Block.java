// Stand-in for Bukkit's Block (1.8.8); not shipped with the plugin.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private CreatureSpawner spawner;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        if (type != Material.MOB_SPAWNER) spawner = null;
        else if (spawner == null) spawner = new CreatureSpawner(this);
        this.type = type;
    }

    public BlockState getState() {
        // For spawners the one live CreatureSpawner is returned, so its changes apply at once;
        // Bukkit gives a fresh snapshot needing update().
        return spawner != null ? spawner : new BlockState(this);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public World getWorld() {
        return world;
    }

    public Chunk getChunk() {
        return world.getChunkAt(x >> 4, z >> 4);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public byte getData() {
        return 0;
    }

    @Override
    public String toString() {
        return type + (spawner != null ? " (" + spawner.getSpawnedType() + ")" : "") + " at " + x + "," + y + "," + z;
    }
}
