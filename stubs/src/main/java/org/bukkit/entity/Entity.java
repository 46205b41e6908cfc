// Stand-in for Bukkit's Entity (1.8.8); not shipped with the plugin.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

public interface Entity {

    UUID getUniqueId();

    int getEntityId();

    EntityType getType();

    Location getLocation();

    World getWorld();

    boolean isValid();

    boolean isDead();

    void remove();

    void setCustomName(String name);

    String getCustomName();

    List<Entity> getNearbyEntities(double x, double y, double z);

    EntityDamageEvent getLastDamageCause();

    void setLastDamageCause(EntityDamageEvent event);

    void sendMessage(String message);
}
