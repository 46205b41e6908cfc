/*
 * Manages the anti-AFK captcha state kept in the plugin's shared collections. While a player is
 * waiting, every interaction is cancelled. Closing any inventory completes the captcha. Quitting
 * clears both the waiting entry and the grinder entry.
 */
package net.selvalor.spawners.listeners;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.spawners.SpawnerPlugin;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class GrindingGuiClose implements Listener {


    @EventHandler
    public void onClose(InventoryCloseEvent e){
        if(SpawnerPlugin.getInstance().getWaitingForAfkGrindingVerification().contains(e.getPlayer().getUniqueId())){
            // Runs two ticks later, outside the close event. It then records the player in
            // afkGrinders with 1, drops the waiting entry and closes whatever inventory is open by
            // then.
            Bukkit.getScheduler().runTaskLater(SpawnerPlugin.getInstance(), () -> {
                SpawnerPlugin.getInstance().getAfkGrinders().put(e.getPlayer().getUniqueId(), 1);
                SpawnerPlugin.getInstance().getWaitingForAfkGrindingVerification().remove(e.getPlayer().getUniqueId());
                e.getPlayer().sendMessage(CC.translate("&a&l(!)&a You have completed the anti afk grinding captcha! You can now enjoy grinding again."));
                e.getPlayer().closeInventory();
            },2L);

        }
    }
    @EventHandler
    public void cancelInteract(PlayerInteractEvent e){
        // Cancels every interact event while the captcha is pending, not just those aimed at
        // blazes.
        if(SpawnerPlugin.getInstance().getWaitingForAfkGrindingVerification().contains(e.getPlayer().getUniqueId())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        // Both entries are removed, so a rejoining player starts with no pending captcha and no
        // grinder record.
        SpawnerPlugin.getInstance().getWaitingForAfkGrindingVerification().remove(e.getPlayer().getUniqueId());
        SpawnerPlugin.getInstance().getAfkGrinders().remove(e.getPlayer().getUniqueId());
    }
}
