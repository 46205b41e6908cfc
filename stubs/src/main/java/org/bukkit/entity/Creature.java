// Stand-in for Bukkit's Creature (1.8.8); not shipped with the plugin.
package org.bukkit.entity;

public interface Creature extends LivingEntity {
}
