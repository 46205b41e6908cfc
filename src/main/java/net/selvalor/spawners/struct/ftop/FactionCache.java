/*
 * Holds the current faction ranking, keyed by zero-based position, in one static map that
 * recalculation replaces whole through a volatile reference.
 */
package net.selvalor.spawners.struct.ftop;

import com.google.common.collect.Maps;

import java.util.Map;

import net.selvalor.spawners.data.ftop.FactionData;

public class FactionCache {

    private static volatile Map<Integer, FactionData> factions = Maps.newHashMap();

    public static Map<Integer, FactionData> getData() {
        return factions;
    }

    public static void setFactionData(Map<Integer, FactionData> factions) {
        FactionCache.factions = factions;
    }

}
