/*
 * Custom cancellable Bukkit event carrying the location of a spawner being broken, so listeners
 * can mark it cancelled. Bukkit finds listeners through the static getHandlerList, which returns
 * the same shared HandlerList as getHandlers.
 */
package net.selvalor.spawners.events;

import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@Getter
public class SpawnerBreakEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean canceled;
    private final Location location;

    public boolean isCancelled() {
        return this.canceled;
    }

    public void setCancelled(boolean b) {
        this.canceled = b;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public SpawnerBreakEvent(Location location) {
        this.canceled = false;
        this.location = location;
    }
}
