// Stand-in for the Bukkit API's PlayerJoinEvent (1.8.8); not shipped with the plugin.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(Player player) {
        super(player);
    }
}
