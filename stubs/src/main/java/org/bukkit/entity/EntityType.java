// Stand-in for Bukkit's EntityType (1.8.8); not shipped with the plugin.
package org.bukkit.entity;

public enum EntityType {
    /**
     * PLAYER gives "Player" here, while Bukkit's getName() returns null for it.
     */
    PLAYER("Player"), ZOMBIE("Zombie"), SKELETON("Skeleton"), SPIDER("Spider"), CAVE_SPIDER("CaveSpider"), BLAZE("Blaze"),
    CREEPER("Creeper"), PIG("Pig"), VILLAGER("Villager"), WITCH("Witch"), IRON_GOLEM("VillagerGolem"), PIG_ZOMBIE("PigZombie"),
    PRIMED_TNT("PrimedTnt"), DROPPED_ITEM("Item"), ARMOR_STAND("ArmorStand");

    private final String name;

    EntityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
