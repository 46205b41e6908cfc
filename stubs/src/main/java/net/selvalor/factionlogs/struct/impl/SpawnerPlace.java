// Stand-in for FactionLogs' SpawnerPlace entry; not shipped with the plugin.
package net.selvalor.factionlogs.struct.impl;

import java.util.UUID;

import net.selvalor.factionlogs.struct.FactionLog;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public class SpawnerPlace extends FactionLog {

    public SpawnerPlace(int amount, Location location, EntityType type, UUID player) {
        super(amount, location, type, player);
    }
}
