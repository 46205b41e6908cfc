// Stand-in for Bukkit's CreatureSpawner (1.8.8); not shipped with the plugin.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {

    private EntityType spawnedType = EntityType.PIG;

    public CreatureSpawner(Block block) {
        super(block);
    }

    public EntityType getSpawnedType() {
        return spawnedType;
    }

    public void setSpawnedType(EntityType type) {
        spawnedType = type;
    }
}
