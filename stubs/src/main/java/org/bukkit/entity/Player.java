// Stand-in for Bukkit's Player (Spigot 1.8.8); not shipped with the plugin.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

    void sendMessage(BaseComponent component);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void updateInventory();

    void giveExp(int amount);

    int getTotalExperience();
}
