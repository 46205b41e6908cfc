// Stand-in for Bukkit's Event (1.8.8); not shipped with the plugin.
package org.bukkit.event;

public abstract class Event {

    /**
     * Bukkit's Event holds no cancel flag, and each cancellable event keeps its own.
     */
    private boolean cancelled;

    // Shared by the stand-in events that implement Cancellable.
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
