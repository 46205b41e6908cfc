// Stand-in for Bukkit's World (1.8.8); not shipped with the plugin.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private final Map<String, Block> blocks = new ConcurrentHashMap<>();
    private final Map<String, Chunk> chunks = new ConcurrentHashMap<>();
    private final List<Entity> entities = new CopyOnWriteArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        getChunkAt(x >> 4, z >> 4);
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    Collection<Block> getBlocks() {
        return blocks.values();
    }

    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(x + "," + z, key -> new Chunk(this, x, z));
    }

    public boolean isChunkLoaded(int x, int z) {
        // Chunks never unload here, so any chunk once touched, even by getBlockAt, stays loaded.
        return chunks.containsKey(x + "," + z);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        // No CreatureSpawnEvent is fired here, while CraftBukkit fires one when it spawns a living
        // entity.
        Entity entity = CraftEntity.create(location, type);
        entities.add(entity);
        return entity;
    }

    public Item dropItem(Location location, ItemStack item) {
        // No ItemSpawnEvent is fired here, unlike CraftBukkit when it drops an item.
        Item drop = new CraftEntity.CraftItem(location, item.clone());
        entities.add(drop);
        return drop;
    }

    public Entity spawnFromSpawner(Block block) {
        CreatureSpawner spawner = (CreatureSpawner) block.getState();
        Entity entity = CraftEntity.create(new Location(this, block.getX() + 0.5, block.getY() + 1, block.getZ() + 0.5), spawner.getSpawnedType());
        SpawnerSpawnEvent event = new SpawnerSpawnEvent(entity, spawner);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && !entity.isDead()) entities.add(entity);
        return entity;
    }

    // Every non-air block within 3 blocks is blown away unless the event stops it.
    public EntityExplodeEvent explode(Entity source) {
        Location at = source.getLocation();
        List<Block> hit = new ArrayList<>();
        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -3; z <= 3; z++) {
                    Block block = getBlockAt(at.getBlockX() + x, at.getBlockY() + y, at.getBlockZ() + z);
                    if (x * x + y * y + z * z <= 9 && block.getType() != Material.AIR) hit.add(block);
                }
            }
        }
        EntityExplodeEvent event = new EntityExplodeEvent(source, hit);
        Bukkit.getPluginManager().callEvent(event);
        // Blown blocks drop nothing here, whereas in CraftBukkit each drops items with the event's
        // yield chance.
        if (!event.isCancelled()) event.blockList().forEach(block -> block.setType(Material.AIR));
        source.remove();
        return event;
    }

    // Non-air blocks as lines "x y z TYPE [SPAWNED]", kept by the console across restarts.
    public void save(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (Block block : blocks.values()) {
            String spawned = block.getState() instanceof CreatureSpawner ? " " + ((CreatureSpawner) block.getState()).getSpawnedType() : "";
            if (block.getType() != Material.AIR) lines.add(block.getX() + " " + block.getY() + " " + block.getZ() + " " + block.getType() + spawned);
        }
        Files.write(file.toPath(), lines);
    }

    public void load(File file) throws IOException {
        if (!file.exists()) return;
        for (String line : Files.readAllLines(file.toPath())) {
            String[] part = line.split(" ");
            Block block = getBlockAt(Integer.parseInt(part[0]), Integer.parseInt(part[1]), Integer.parseInt(part[2]));
            block.setType(Material.valueOf(part[3]));
            if (part.length > 4) ((CreatureSpawner) block.getState()).setSpawnedType(EntityType.valueOf(part[4]));
        }
    }
}
