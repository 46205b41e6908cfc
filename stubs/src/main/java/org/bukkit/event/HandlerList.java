// Stand-in for the Bukkit API's HandlerList (1.8.8); the plugin manager dispatches without it; not shipped with the plugin.
package org.bukkit.event;

public class HandlerList {
}
