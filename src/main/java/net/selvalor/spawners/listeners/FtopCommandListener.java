/*
 * Takes over the "/f top" command and prints a ranked page of up to nine factions from
 * FactionsTopManager. Each line shows the spawner value and has a hover with the full wealth
 * breakdown. LOWEST priority makes this handler run first, and cancelling stops the command from
 * being dispatched anywhere else.
 */
package net.selvalor.spawners.listeners;

import java.util.Map;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.data.ftop.FactionData;
import net.selvalor.spawners.struct.ftop.FactionsTopManager;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class FtopCommandListener implements Listener {

    private final FactionsTopManager factionsTopManager;

    public FtopCommandListener(SpawnerPlugin plugin){
        this.factionsTopManager = plugin.getFactionsTopManager();
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onFactionCommand(PlayerCommandPreprocessEvent event){
        // Lowercasing makes the prefix match case-insensitive.
        String cmd = event.getMessage().toLowerCase();
        Player player = event.getPlayer();
        if(cmd.startsWith("/f top")){
            event.setCancelled(true);
            int page;
            try {
                // "/f top 3" leaves "3". A bare "/f top" or a non-numeric suffix fails to parse
                // and falls back to page 1. Parsed values are clamped to 1 through 5.
                page = Integer.parseInt(cmd.replace("/f top ", ""));
                if(page > 5) page = 5;
                if(page < 1) page = 1;
            }catch (NumberFormatException e){
                page = 1;
            }

            player.sendMessage("");
            player.sendMessage(CC.GoldB + "Top Factions (" + CC.WhiteB + page + CC.Gold + "/" + CC.WhiteB + "5" + CC.Gold + ")");
            // For page 3: pos starts at 19, and keys 18 to 26 are looked up (from 18, to 27
            // exclusive).
            int pos = ((page - 1) * 9) + 1;
            int from = ((page - 1) * 9);
            int to = (((page - 1) * 9)+9);
            Map<Integer, FactionData> data = factionsTopManager.getTopFactions(from, to);
            for(int x = from; x < to; x++){
                // Missing keys are skipped, and pos advances only for printed rows, so the shown
                // ranks stay consecutive.
                if(data.containsKey(x)){
                    FactionData faction = data.get(x);
                    // The visible line shows only the spawner value; member wealth and the other
                    // figures appear only in the hover.
                    TextComponent msg = new TextComponent(CC.GoldB + pos + ". " + CC.Gold + faction.getFaction().getTag() + CC.Gold + " - " + CC.WhiteB + "$" + NumberUtils.formatMoney(faction.getSpawnerValue()));
                    String hoverText = CC.GoldB + CC.Underline + faction.getFaction().getTag() +
                            "\n\n" + CC.White + "Member Wealth: " + CC.Gold + "$" + NumberUtils.formatMoney(faction.getMemberValue()) +
                            "\n" + CC.White + "Spawner Value: " + CC.Gold + "$" + NumberUtils.formatMoney(faction.getSpawnerValue()) +
                            "\n" + CC.White + "Spawners: " + CC.Gold + faction.getSpawnerCount() +
                            "\n" + CC.White + "Stacked Spawners: " + CC.Gold + faction.getStackedSpawnerCount() +
                            "\n" + CC.White + "Richest Member:\n " + CC.Gold + faction.getRichestPlayer() + ": $" + NumberUtils.formatMoney(faction.getRichestPlayerBalance());
                    msg.setHoverEvent(new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText).create()));
                    player.sendMessage(msg);
                    pos++;
                }
            }
            player.sendMessage("");
        }
    }

}
