// Stand-in for CrankedUtils' CC colour codes; not shipped with the plugin.
package net.selvalor.crankedutils.utils;

import org.bukkit.ChatColor;

public class CC {

    public static final String Gold = "§6", GoldB = "§6§l", White = "§f", WhiteB = "§f§l", Green = "§a", GreenB = "§a§l",
            Red = "§c", RedB = "§c§l", DarkRedB = "§4§l", Gray = "§7", Underline = "§n";

    public static String translate(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
