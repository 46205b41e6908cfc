// Stand-in for the Factions plugin's Faction (tags, ids, members, claimed chunks); not shipped with the plugin.
package com.massivecraft.factions;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Chunk;
import org.bukkit.World;

public class Faction {

    private static final Map<String, Faction> factions = new ConcurrentHashMap<>();
    private static final Map<String, Faction> claims = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    static final Faction WILDERNESS = new Faction("0", "Wilderness");

    static {
        new Faction("-1", "SafeZone");
        new Faction("-2", "WarZone");
    }

    private final String id;
    private final String tag;
    private final Set<FPlayer> fPlayers = ConcurrentHashMap.newKeySet();

    private Faction(String id, String tag) {
        this.id = id;
        this.tag = tag;
        factions.put(id, this);
    }

    public static Faction create(String tag) {
        return new Faction(String.valueOf(nextId.getAndIncrement()), tag);
    }

    public static Faction getByTag(String tag) {
        for (Faction faction : factions.values()) {
            if (faction.tag.equalsIgnoreCase(tag)) return faction;
        }
        return null;
    }

    public static Faction getAt(World world, int chunkX, int chunkZ) {
        return claims.getOrDefault(chunkKey(world, chunkX, chunkZ), WILDERNESS);
    }

    public static Collection<Faction> getAll() {
        return factions.values();
    }

    private static String chunkKey(World world, int chunkX, int chunkZ) {
        return world.getName() + " " + chunkX + " " + chunkZ;
    }

    public void claim(Chunk chunk) {
        claims.put(chunkKey(chunk.getWorld(), chunk.getX(), chunk.getZ()), this);
    }

    public String getTag() {
        return tag;
    }

    public String getId() {
        return id;
    }

    public Set<FPlayer> getFPlayers() {
        return fPlayers;
    }

    public boolean isWilderness() {
        return id.equals("0");
    }

    public boolean isSafeZone() {
        return id.equals("-1");
    }

    public boolean isWarZone() {
        return id.equals("-2");
    }
}
