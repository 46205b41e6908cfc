// Stand-in for the Leaderboards plugin's API (stats per player); not shipped with the plugin.
package net.selvalor.leaderboards;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LeaderboardsAPI {

    private static final Map<UUID, PlayerStats> stats = new ConcurrentHashMap<>();

    public static PlayerStats getPlayerStats(UUID uuid) {
        return stats.computeIfAbsent(uuid, key -> new PlayerStats());
    }

    public static class PlayerStats {

        private int expGained;
        private int mobsKilled;

        public void addEXPGained(int amount) {
            expGained += amount;
        }

        public void addMobsKilled(int amount) {
            mobsKilled += amount;
        }

        public int getEXPGained() {
            return expGained;
        }

        public int getMobsKilled() {
            return mobsKilled;
        }
    }
}
