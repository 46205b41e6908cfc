// Stand-in for the Factions plugin's FPlayers (one FPlayer per UUID); not shipped with the plugin.
package com.massivecraft.factions;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class FPlayers {

    private static final FPlayers instance = new FPlayers();
    private final Map<UUID, FPlayer> players = new ConcurrentHashMap<>();

    public static FPlayers getInstance() {
        return instance;
    }

    public FPlayer getByPlayer(Player player) {
        return players.computeIfAbsent(player.getUniqueId(), uuid -> new FPlayer(uuid, player.getName()));
    }
}
