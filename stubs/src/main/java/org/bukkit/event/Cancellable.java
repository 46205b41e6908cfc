// Stand-in for Bukkit's Cancellable (1.8.8); not shipped with the plugin.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
