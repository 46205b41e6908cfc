/*
 * /stackspawners merges every spawner item in the player's inventory into one item per entity
 * type, summing their spawner counts, and gives the merged items back.
 */
package net.selvalor.spawners.commands;

import java.util.HashMap;
import java.util.Map;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.PlayerUtils;
import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@Command("stackspawner")
@Alias("stackspawners")
public class CommandStackSpawners extends CommandBase {

    @Default
    public void onCommand(Player player) {
        Map<EntityType, Integer> spawners = new HashMap<>();
        for (ItemStack item : player.getInventory().getContents()) {
            int amount = ItemSpawner.getSpawnerAmount(item);
            EntityType type = ItemSpawner.getEntityTypeFromItem(item);
            // Items that do not read as spawners, with no type or a count of -1 or less, are left
            // in place.
            if (type == null || amount <= -1) {
                continue;
            }
            // A stack of several items counts each item, so 3 items of 4 spawners each add 12.
            if (item.getAmount() > 1) {
                amount = amount * item.getAmount();
            }

            player.getInventory().remove(item);

            // Counts for the same entity type accumulate across slots into one total.
            if (spawners.containsKey(type)) {
                int currentAmount = spawners.get(type);
                spawners.put(type, currentAmount + amount);
            } else {
                spawners.put(type, amount);
            }
        }
        // When nothing matched, nothing was removed either, so the inventory is unchanged.
        if (spawners.isEmpty()) {
            player.sendMessage(CC.translate("&c&l(!)&c Could not find valid spawners to stack."));
            return;
        }
        for (Map.Entry<EntityType, Integer> entry : spawners.entrySet()) {
            EntityType type = entry.getKey();
            int amount = entry.getValue();
            // One combined item per entity type, holding that type's total count.
            PlayerUtils.giveOrDropProtectedItem(player, ItemSpawner.getItem(type, amount), -1);
        }
        player.sendMessage(CC.translate("&a&l(!)&a Stacked all the spawners in your inventory."));
    }
}
