// Stand-in for CustomExplosions' CreeperTypes; not shipped with the plugin.
package net.selvalor.customexplosions.struct;

public enum CreeperTypes {
    LUCKY, RAID
}
