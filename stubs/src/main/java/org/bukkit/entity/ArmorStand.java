// Stand-in for Bukkit's ArmorStand (1.8.8); not shipped with the plugin.
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
}
