// Stand-in for CrankedUtils' FactionUtils; not shipped with the plugin.
package net.selvalor.crankedutils.utils;

import com.massivecraft.factions.Faction;

import java.util.Collection;

import org.bukkit.Location;

public class FactionUtils {

    public static Faction getFactionAt(Location location) {
        return Faction.getAt(location.getWorld(), location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    public static Collection<Faction> getAllFactions() {
        return Faction.getAll();
    }
}
