/*
 * Builds and queries a ranking of factions by spawner value. The constructor reads per-mob spawner
 * worths from the primary config. recalculateFactionsTop empties the shared FactionCache, then off
 * the main thread builds a new position-keyed map and swaps it in. The lookup methods all read
 * that cached map, so they see an empty ranking until the rebuild finishes.
 */
package net.selvalor.spawners.struct.ftop;

import com.google.common.collect.Maps;
import com.massivecraft.factions.Faction;

import java.util.EnumMap;
import java.util.Map;
import java.util.logging.Level;

import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.crankedutils.utils.SortUtils;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.data.ftop.FactionData;
import net.selvalor.spawners.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;

public class FactionsTopManager {

    /**
     * Worth per spawner type, filled once from config; types with no entry count as 0 in
     * getValueOfSpawner.
     */
    private final EnumMap<EntityType, Integer> spawnerWorth = new EnumMap<>(EntityType.class);

    public FactionsTopManager(SpawnerPlugin plugin) {
        FileConfiguration config = plugin.getConfigManager().getConfig(ConfigManager.ConfigFile.PRIMARY);

        ConfigurationSection configurationSection = config.getConfigurationSection("spawners.worth");
        // Keys are upper-cased and matched to EntityType names, so "zombie" maps to ZOMBIE; an
        // unmatched key logs a warning and is skipped.
        for (String key : configurationSection.getKeys(false)) {
            int worth = configurationSection.getInt(key);
            EntityType entityType;
            try {
                entityType = EntityType.valueOf(key.toUpperCase());
            } catch (IllegalArgumentException e) {
                Bukkit.getLogger().log(Level.WARNING, "Invalid Spawner type in config");
                continue;
            }
            spawnerWorth.put(entityType, worth);
        }
    }

    public void recalculateFactionsTop() {
        // Clears the shared map at once, while the replacement is only set when the async task
        // ends.
        FactionCache.getData().clear();
        Bukkit.getScheduler().runTaskAsynchronously(SpawnerPlugin.getInstance(), () -> {
            Map<FactionData, Long> factions = Maps.newHashMap();
            for (Faction faction : FactionUtils.getAllFactions()) {
                // Safe zone, war zone and wilderness are left out of the ranking.
                if (faction.isSafeZone() || faction.isWarZone() || faction.isWilderness()) continue;
                FactionData factionData = new FactionData(faction);
                factions.put(factionData, factionData.getSpawnerValue());
            }
            // Map order after this call decides rank; the first entry becomes position 0.
            factions = SortUtils.sort(factions);
            Map<Integer, FactionData> data = Maps.newLinkedHashMap();
            int pos = 0;
            for (Map.Entry<FactionData, Long> entry : factions.entrySet()) {
                data.put(pos, entry.getKey());
                pos++;
            }
            FactionCache.setFactionData(data);
        });
    }

    /**
     * Both bounds are inclusive zero-based positions, so (0, 9) returns up to ten entries.
     */
    public Map<Integer, FactionData> getTopFactions(int from, int to) {
        Map<Integer, FactionData> data = Maps.newHashMap();
        for (Map.Entry<Integer, FactionData> entry : FactionCache.getData().entrySet()) {
            int value = entry.getKey();
            if (from <= value && to >= value) {
                data.put(value, entry.getValue());
            }
        }

        return data;
    }

    /**
     * Returns a one-based rank (position 0 gives 1), matched by faction id; 0 means not ranked or
     * beyond position 9999.
     */
    public int getFactionTop(Faction faction) {
        for (Map.Entry<Integer, FactionData> entry : getTopFactions(0, 9999).entrySet()) {
            if (entry.getValue().getFaction().getId().equals(faction.getId())) {
                return entry.getKey() + 1;
            }
        }

        return 0;
    }

    /**
     * Matches with Faction.equals rather than by id; returns null when the faction is not in the
     * current ranking.
     */
    public FactionData getFactionData(Faction faction) {
        for (FactionData value : FactionCache.getData().values()) {
            if (faction.equals(value.getFaction())) {
                return value;
            }
        }

        return null;
    }

    public long getValueOfSpawner(EntityType type) {
        return spawnerWorth.getOrDefault(type, 0);
    }
}
