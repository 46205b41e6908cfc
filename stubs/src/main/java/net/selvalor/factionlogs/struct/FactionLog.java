// Stand-in for FactionLogs' log entry base; not shipped with the plugin.
package net.selvalor.factionlogs.struct;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public abstract class FactionLog {

    private final String text;

    protected FactionLog(int amount, Location location, EntityType type, UUID player) {
        text = getClass().getSimpleName() + " " + amount + "x " + type + " at " + location.getWorld().getName() + " "
                + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + " by " + player;
    }

    @Override
    public String toString() {
        return text;
    }
}
