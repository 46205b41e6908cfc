// Stand-in for CoreProtect's API (block placements and removals recorded); not shipped with the plugin.
package net.coreprotect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Material;

public class CoreProtectAPI {

    private final List<String> logs = new CopyOnWriteArrayList<>();

    public boolean logPlacement(String user, Location location, Material type, byte data) {
        return log(user, "placed", location, type);
    }

    public boolean logRemoval(String user, Location location, Material type, byte data) {
        return log(user, "removed", location, type);
    }

    /**
     * The entry is kept only in this in-memory list and the data byte is ignored, whereas
     * CoreProtect writes these entries to its database.
     */
    private boolean log(String user, String action, Location location, Material type) {
        return logs.add(user + " " + action + " " + type + " at " + location.getWorld().getName() + " "
                + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ());
    }

    public List<String> getLogs() {
        return logs;
    }
}
