/*
 * /aftop, for holders of ftop.recalculate, forces an immediate F-Top recalculation and confirms
 * this to the sender.
 */
package net.selvalor.spawners.commands;

import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.struct.ftop.FactionsTopManager;

import org.bukkit.command.CommandSender;

@Command("aftop")
public class CommandAdminFactionsTop extends CommandBase {

    private final FactionsTopManager factionsTopManager;

    public CommandAdminFactionsTop(SpawnerPlugin plugin) {
        // Captured at construction, so the plugin must create its factions-top manager before it
        // builds this command, as onEnable does.
        this.factionsTopManager = plugin.getFactionsTopManager();
    }

    @Default
    @Permission("ftop.recalculate")
    public void onCommand(CommandSender sender) {
        // Runs on the command's own thread, unlike the scheduled asynchronous RecalculationTask.
        factionsTopManager.recalculateFactionsTop();
        sender.sendMessage(CC.GreenB + "(!) " + CC.Green + "Forcefully recalculated F-Top!");
    }
}
