// Stand-in for Bukkit's Material (1.8.8); not shipped with the plugin.
package org.bukkit;

public enum Material {
    /**
     * Far fewer constants than Bukkit's Material.
     */
    AIR, STONE, MOB_SPAWNER, TNT, EMERALD, DIAMOND, IRON_INGOT, GOLD_INGOT, BONE, ROTTEN_FLESH, BLAZE_ROD, NETHER_STAR
}
