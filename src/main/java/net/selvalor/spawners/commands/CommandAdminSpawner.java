/*
 * /aspawner (alias /as), restricted to cranked.admin, reloads the plugin's config files and tells
 * the sender.
 */
package net.selvalor.spawners.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.spawners.SpawnerPlugin;

import org.bukkit.command.CommandSender;

@Command("aspawner")
@Alias("as")
public class CommandAdminSpawner extends CommandBase {

    @Default
    @Permission("cranked.admin")
    public void onReload(CommandSender sender){
        // Uses the static instance, since this command is constructed without a plugin reference.
        SpawnerPlugin.getInstance().getConfigManager().reloadFiles();
        sender.sendMessage(CC.translate("&aReload Config files..."));
    }
}
