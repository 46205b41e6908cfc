// Stand-in for the Factions plugin's FPlayer; not shipped with the plugin.
package com.massivecraft.factions;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FPlayer {

    private final UUID uuid;
    private final String name;
    private Faction faction = Faction.WILDERNESS;

    FPlayer(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
        faction.getFPlayers().add(this);
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return Bukkit.getPlayer(uuid);
    }

    public Faction getFaction() {
        return faction;
    }

    public void setFaction(Faction faction) {
        this.faction.getFPlayers().remove(this);
        this.faction = faction;
        faction.getFPlayers().add(this);
    }
}
