// Stand-in for Bukkit's PlayerInteractEvent (1.8.8): cancelled means the clicked block is denied, so a click on the air
// reports itself cancelled, as on a 1.8.8 server; not shipped with the plugin.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {

    private final Action action;
    private final ItemStack item;
    private final Block clicked;
    private Event.Result useClickedBlock;
    private Event.Result useItemInHand = Event.Result.DEFAULT;

    public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clicked) {
        super(player);
        this.action = action;
        this.item = item;
        this.clicked = clicked;
        this.useClickedBlock = clicked == null ? Event.Result.DENY : Event.Result.ALLOW;
    }

    @Override
    public boolean isCancelled() {
        return useClickedBlock == Event.Result.DENY;
    }

    // Cancelling denies both the block and the item; un-cancelling lifts only a denial.
    @Override
    public void setCancelled(boolean cancel) {
        useClickedBlock = cancel ? Event.Result.DENY : useClickedBlock == Event.Result.DENY ? Event.Result.DEFAULT : useClickedBlock;
        useItemInHand = cancel ? Event.Result.DENY : useItemInHand == Event.Result.DENY ? Event.Result.DEFAULT : useItemInHand;
    }

    public Event.Result useItemInHand() {
        return useItemInHand;
    }

    public Action getAction() {
        return action;
    }

    public ItemStack getItem() {
        return item;
    }

    public Block getClickedBlock() {
        return clicked;
    }
}
