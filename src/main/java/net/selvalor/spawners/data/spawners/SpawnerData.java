/*
 * Holds one placed spawner stack (mob type, stack size and block location) as a storage record
 * keyed by its location as text. getKey and setKey convert through the two static helpers, so the
 * key is derived from the current location each time.
 */
package net.selvalor.spawners.data.spawners;

import net.selvalor.storageutils.utils.KeyToSave;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class SpawnerData implements KeyToSave {

    public int spawnerAmount;
    private final EntityType type;
    private Location location;

    public SpawnerData(EntityType type, int spawnerAmount, Location location) {
        this.spawnerAmount = spawnerAmount;
        this.type = type;
        this.location = location;
    }

    public EntityType getEntityType() {
        return type;
    }

    public int getSpawnerAmount() {
        return spawnerAmount;
    }

    public void setSpawnerAmount(int spawnerAmount) {
        this.spawnerAmount = spawnerAmount;
    }

    public static String locationToString(Location location) {
        // Underscores in the world name become | so the _ separator stays unambiguous: world
        // my_world at 10, 64, -5 gives my|world_10_64_-5.
        return location.getWorld().getName().replace("_", "|") + "_" + location.getBlockX() + "_" + location.getBlockY() + "_" + location.getBlockZ();
    }

    public static Location locationFromString(String location) {
        String[] locationSplit = location.split("_");

        World world = Bukkit.getWorld(locationSplit[0].replace("|", "_"));
        // Block integers are read back as doubles, so the rebuilt Location sits on the block
        // corner.
        double x = Double.parseDouble(locationSplit[1]);
        double y = Double.parseDouble(locationSplit[2]);
        double z = Double.parseDouble(locationSplit[3]);

        return new Location(world, x, y, z);
    }

    @Override
    public String getKey() {
        return locationToString(location);
    }

    @Override
    public void setKey(String s) {
        this.location = locationFromString(s);
    }
}
