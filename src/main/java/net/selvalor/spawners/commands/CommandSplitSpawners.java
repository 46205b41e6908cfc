/*
 * /splitspawners <count> splits the single spawner item in the player's hand into two items of the
 * same type. Count spawners go to the inventory, or are dropped, and the remainder stays in the
 * hand. Each check returns early with a message, so nothing changes unless all of them pass.
 */
package net.selvalor.spawners.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.WrongUsage;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.PlayerUtils;
import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@Command("splitspawner")
@Alias("splitspawners")
public class CommandSplitSpawners extends CommandBase {

    @Default
    @WrongUsage("&cUsage: /splitspawners [count]")
    public void onCommand(Player player,
                          Integer amount) {
        ItemStack item = player.getItemInHand();
        // Checked before the held item is even read.
        if (amount <= 0) {
            player.sendMessage(CC.RedB + "(!) " + CC.Red + "You cannot split 0 or less spawners");
            return;
        }
        int count = ItemSpawner.getSpawnerAmount(item);
        EntityType type = ItemSpawner.getEntityTypeFromItem(item);
        // A spawner count of -1 or less, or no entity type, means the held item is not a spawner.
        if (type == null || count <= -1) {
            player.sendMessage(CC.RedB + "(!) " + CC.Red + "That is not a valid spawner!");
            return;
        }
        // The split must leave at least one spawner in the hand. With count 10, an amount of 10 is
        // refused, while an amount of 3 gives 3 and keeps 7.
        if (amount >= count) {
            player.sendMessage(CC.RedB + "(!) " + CC.Red + "You have to choose a count lower than the spawner count.");
            return;
        }
        // The hand is replaced by one item, so a stack of several items is refused.
        if (item.getAmount() > 1) {
            player.sendMessage(CC.RedB + "(!) " + CC.Red + "You cannot split stacked spawners, type /stackspawners first.");
            return;
        }
        // Dropped at the player when the inventory is full.
        PlayerUtils.giveOrDropProtectedItem(player, ItemSpawner.getItem(type, amount), 60);
        // The hand is overwritten only after the split-off item has been given, and it is
        // overwritten with a fresh item holding count - amount spawners.
        player.setItemInHand(ItemSpawner.getItem(type, count - amount));
        player.playSound(player.getLocation(), Sound.ANVIL_USE, 0.75f, 2);
    }
}
