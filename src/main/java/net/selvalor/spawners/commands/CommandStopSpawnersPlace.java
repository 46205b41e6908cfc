/*
 * /stopspawners, for cranked.admin, flips the spawners.can-place flag in the primary config and
 * broadcasts the new state to every player. It then saves and reloads the primary config so that
 * the change persists.
 */
package net.selvalor.spawners.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

@Command("stopspawners")
@Alias({"stopspawner", "stopspawnerplace", "stopspawnersplace"})
public class CommandStopSpawnersPlace extends CommandBase {

    @Permission("cranked.admin")
    @Default
    public void onCommand(CommandSender commandSender) {
        // Reads the current state. A missing key reads as false with Bukkit's getBoolean, so on
        // first use the command turns placement on.
        boolean allowSpawners = SpawnerPlugin.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.PRIMARY).getBoolean("spawners.can-place");
        Bukkit.broadcastMessage(CC.translate(""));

        // The branch is chosen by the old value: false leads to enabling and true leads to
        // disabling.
        if(!allowSpawners) {
            Bukkit.broadcastMessage(CC.translate("&a&l** SPAWNER PLACEMENT HAS BEEN ENABLED **"));
            Bukkit.broadcastMessage(CC.translate("&7&o( You can now place spawners again for FTOP value. )"));
            Bukkit.broadcastMessage(CC.translate(""));

            // Changes only the in-memory config until it is saved below.
            SpawnerPlugin.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.PRIMARY).set("spawners.can-place", true);
        } else {
            Bukkit.broadcastMessage(CC.translate("&c&l** SPAWNER PLACEMENT HAS BEEN DISABLED **"));
            Bukkit.broadcastMessage(CC.translate("&7&o( You can no longer place spawners for FTOP value anymore. )"));
            Bukkit.broadcastMessage(CC.translate(""));

            SpawnerPlugin.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.PRIMARY).set("spawners.can-place", false);
        }
        // Saved before reloading, so that the reload reads back a file that already holds the new
        // value.
        SpawnerPlugin.getInstance().getConfigManager().getAbstractConfig(ConfigManager.ConfigFile.PRIMARY).saveConfig();
        SpawnerPlugin.getInstance().getConfigManager().getAbstractConfig(ConfigManager.ConfigFile.PRIMARY).reloadConfig();
    }
}
