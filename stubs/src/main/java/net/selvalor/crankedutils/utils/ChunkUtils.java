// Stand-in for CrankedUtils' ChunkUtils; not shipped with the plugin.
package net.selvalor.crankedutils.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;

public class ChunkUtils {

    public static Chunk getChunkIfLoaded(int x, int z, World world) {
        return world.isChunkLoaded(x, z) ? world.getChunkAt(x, z) : null;
    }

    public static List<CraftEntity> getEntitiesInChunk(Chunk chunk) {
        List<CraftEntity> entities = new ArrayList<>();
        for (Entity entity : chunk.getEntities()) {
            entities.add((CraftEntity) entity);
        }
        return entities;
    }
}
