// Stand-in for Bukkit's BlockPlaceEvent (1.8.8); not shipped with the plugin.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event implements Cancellable {

    private final Block placed, against;
    private final ItemStack itemInHand;
    private final Player player;

    public BlockPlaceEvent(Block placed, Block against, ItemStack itemInHand, Player player) {
        this.placed = placed;
        this.against = against;
        this.itemInHand = itemInHand;
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlock() {
        return placed;
    }

    public Block getBlockPlaced() {
        return placed;
    }

    public Block getBlockAgainst() {
        return against;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
