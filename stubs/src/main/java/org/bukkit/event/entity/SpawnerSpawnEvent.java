// Stand-in for Bukkit's SpawnerSpawnEvent (1.8.8); not shipped with the plugin.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class SpawnerSpawnEvent extends Event implements Cancellable {

    private final Entity entity;
    private final CreatureSpawner spawner;

    public SpawnerSpawnEvent(Entity entity, CreatureSpawner spawner) {
        this.entity = entity;
        this.spawner = spawner;
    }

    public Entity getEntity() {
        return entity;
    }

    public EntityType getEntityType() {
        return entity.getType();
    }

    public Location getLocation() {
        return entity.getLocation();
    }

    public CreatureSpawner getSpawner() {
        return spawner;
    }
}
