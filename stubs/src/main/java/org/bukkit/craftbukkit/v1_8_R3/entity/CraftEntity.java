// Stand-in for CraftBukkit's CraftEntity (1.8.8); not shipped with the plugin.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class CraftEntity implements Entity {

    private static int lastId;
    private final int id = ++lastId;
    private final UUID uuid;
    private final EntityType type;
    private final Location location;
    private String customName;
    private boolean dead;
    private EntityDamageEvent lastDamageCause;

    public CraftEntity(Location location, EntityType type, UUID uuid) {
        this.location = location;
        this.type = type;
        this.uuid = uuid;
    }

    public static CraftEntity create(Location location, EntityType type) {
        if (type == EntityType.CREEPER) return new CraftCreeper(location);
        if (type == EntityType.PRIMED_TNT) return new CraftTNTPrimed(location);
        if (type == EntityType.ARMOR_STAND) return new CraftArmorStand(location);
        // Every type other than these three becomes a creature with 20 health, whatever kind of
        // entity it is on the real server.
        return new CraftCreature(location, type);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public int getEntityId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean isValid() {
        return !dead && getWorld().getEntities().contains(this);
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        dead = true;
        getWorld().getEntities().remove(this);
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public String getCustomName() {
        return customName;
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().getEntities()) {
            Location at = other.getLocation();
            // Only the entities' positions are compared here; the real method grows this entity's
            // bounding box by x, y and z and takes entities whose boxes meet it, so an entity's
            // size counts there.
            if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) nearby.add(other);
        }
        return nearby;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent event) {
        lastDamageCause = event;
    }

    public void sendMessage(String message) {
    }

    @Override
    public String toString() {
        return "#" + id + " " + type + (customName != null ? " '" + customName + "'" : "") + " at " + location.getX() + "," + location.getY() + "," + location.getZ();
    }

    public static class CraftLivingEntity extends CraftEntity implements LivingEntity {

        private double health = 20;

        public CraftLivingEntity(Location location, EntityType type, UUID uuid) {
            super(location, type, uuid);
        }

        public double getHealth() {
            return health;
        }

        public void setHealth(double health) {
            // No range check and no death here: the real setHealth throws for values below 0 or
            // above the maximum, and kills the entity at 0.
            this.health = health;
        }

        public double getMaxHealth() {
            // Fixed at 20 for every type; on the real server maximum health depends on the entity.
            return 20;
        }

        @Override
        public String toString() {
            return super.toString() + " health " + health;
        }
    }

    public static class CraftCreature extends CraftLivingEntity implements Creature {

        public CraftCreature(Location location, EntityType type) {
            super(location, type, UUID.randomUUID());
        }
    }

    public static class CraftCreeper extends CraftCreature implements Creeper {

        public CraftCreeper(Location location) {
            super(location, EntityType.CREEPER);
        }
    }

    public static class CraftArmorStand extends CraftLivingEntity implements ArmorStand {

        public CraftArmorStand(Location location) {
            super(location, EntityType.ARMOR_STAND, UUID.randomUUID());
        }
    }

    public static class CraftTNTPrimed extends CraftEntity implements TNTPrimed {

        public CraftTNTPrimed(Location location) {
            super(location, EntityType.PRIMED_TNT, UUID.randomUUID());
        }
    }

    public static class CraftItem extends CraftEntity implements Item {

        private final ItemStack item;
        private int pickupDelay;

        public CraftItem(Location location, ItemStack item) {
            super(location, EntityType.DROPPED_ITEM, UUID.randomUUID());
            this.item = item;
        }

        public ItemStack getItemStack() {
            return item;
        }

        public void setPickupDelay(int delay) {
            pickupDelay = delay;
        }

        @Override
        public String toString() {
            return super.toString() + " " + item + " pickup delay " + pickupDelay;
        }
    }
}
