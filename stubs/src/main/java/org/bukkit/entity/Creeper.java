// Stand-in for Bukkit's Creeper (1.8.8); not shipped with the plugin.
package org.bukkit.entity;

public interface Creeper extends Creature {
}
