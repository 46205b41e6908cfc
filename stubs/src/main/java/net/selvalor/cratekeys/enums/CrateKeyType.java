// Stand-in for CrankedCrateKeys' CrateKeyType; not shipped with the plugin.
package net.selvalor.cratekeys.enums;

public enum CrateKeyType {
    MYTHIC_KEY, ABYSS_KEY, SEASON_KEY
}
