// Stand-in for Bukkit's BlockState (1.8.8); not shipped with the plugin.
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Location getLocation() {
        return block.getLocation();
    }
}
