// Stand-in for Bukkit's Sound (1.8.8); not shipped with the plugin.
package org.bukkit;

public enum Sound {
    ANVIL_USE, ANVIL_LAND, LEVEL_UP, NOTE_PLING, VILLAGER_YES
}
