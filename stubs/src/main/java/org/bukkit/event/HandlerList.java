// Stand-in for Bukkit's HandlerList (1.8.8); not shipped with the plugin.
package org.bukkit.event;

/**
 * This class is empty here, and SimplePluginManager keeps the listeners instead.
 */
public class HandlerList {
}
