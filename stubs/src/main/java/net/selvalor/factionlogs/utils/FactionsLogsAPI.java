// Stand-in for FactionLogs' API (log entries per faction id); not shipped with the plugin.
package net.selvalor.factionlogs.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.selvalor.factionlogs.struct.FactionLog;

public class FactionsLogsAPI {

    private static final Map<String, List<FactionLog>> logs = new ConcurrentHashMap<>();

    public static void log(String factionId, FactionLog log) {
        logs.computeIfAbsent(factionId, id -> new CopyOnWriteArrayList<>()).add(log);
    }

    public static List<FactionLog> getLogs(String factionId) {
        return logs.getOrDefault(factionId, new ArrayList<>());
    }
}
