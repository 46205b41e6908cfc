/*
 * /givespawner <player> <type> [amount], for cranked.admin, hands the named online player one
 * spawner item of the given type that carries the amount, and confirms this to the sender.
 */
package net.selvalor.spawners.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Completion;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Optional;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.WrongUsage;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.PlayerUtils;
import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

@Command("givespawner")
@Alias("givespawners")
public class CommandGiveSpawner extends CommandBase {

    @Permission("cranked.admin")
    @Default
    @WrongUsage("&cUsage: /givespawner [IGN] [Type] [Amount]")
    public void onCommand(CommandSender sender,
                          @Completion("#players") Player forPlayer,
                          @Completion("#enum") EntityType type,
                          @Optional Integer amount) {
        // An unknown player or type is resolved to null.
        if (forPlayer == null || type == null) {
            // Answers with the message under the cmd.wrong.usage key and gives nothing.
            sendMessage("cmd.wrong.usage", sender);
            return;
        }
        if (amount == null) {
            // With no amount given, a single spawner is given.
            amount = 1;
        }

        // The amount is stored in the item as its spawner count, which
        // ItemSpawner.getSpawnerAmount reads back, not as the size of the ItemStack.
        PlayerUtils.giveOrDropProtectedItem(forPlayer, ItemSpawner.getItem(type, amount), 60);
        sender.sendMessage(CC.translate("&a&l(!)&a Given " + forPlayer.getName() + " " + amount + "x " + type.getName() + " Spawners."));
    }
}
