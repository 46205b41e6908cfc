// Stand-in for Bukkit's PlayerQuitEvent (1.8.8); not shipped with the plugin.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
