// Stand-in for the Bukkit API's CreatureSpawner (1.8.8): the live state of a spawner block; not shipped with the plugin.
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
