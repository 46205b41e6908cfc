// Stand-in for Bukkit's TNTPrimed (1.8.8); not shipped with the plugin.
package org.bukkit.entity;

public interface TNTPrimed extends Entity {
}
