// Stand-in for CustomExplosions' CreeperListener (creeper UUID to type); not shipped with the plugin.
package net.selvalor.customexplosions.listeners;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.selvalor.customexplosions.struct.CreeperTypes;

public class CreeperListener {

    public static Map<UUID, CreeperTypes> creepers = new ConcurrentHashMap<>();
}
