// Stand-in for Bukkit's LivingEntity (1.8.8); not shipped with the plugin.
package org.bukkit.entity;

public interface LivingEntity extends Entity {

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();
}
