/*
 * /ftop [page] shows one of five pages of up to nine ranked factions. Each line is a chat
 * component whose hover text breaks down the faction's member wealth, spawner value, spawner
 * counts and richest member.
 */
package net.selvalor.spawners.commands;

import java.util.Map;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Optional;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.data.ftop.FactionData;
import net.selvalor.spawners.struct.ftop.FactionsTopManager;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

@Command("ftop")
@Alias("ftopp")
public class CommandFactionsTop extends CommandBase {

    /**
     * Captured at construction from the plugin.
     */
    private final FactionsTopManager factionsTopManager;

    public CommandFactionsTop(SpawnerPlugin plugin) {
        this.factionsTopManager = plugin.getFactionsTopManager();
    }

    @Default
    public void onCommand(Player player,
                          @Optional Integer page) {
        if (page == null) {
            page = 1;
        }
        // Clamped to 1..5, so page 0 shows page 1 and page 9 shows page 5. At most ranks 1 to 45
        // can ever be displayed.
        page = Math.min(5, Math.max(1, page));
        player.sendMessage("");
        player.sendMessage(CC.GoldB + "Top Factions (" + CC.WhiteB + page + CC.Gold + "/" + CC.WhiteB + "5" + CC.GoldB + ")");
        // The place in the ranking of the page's first line, so page 2 starts at 10.
        int pos = (page - 1) * 9 + 1;
        // The range is zero-based, with from inclusive and to exclusive, so page 3 asks for keys
        // 18 to 26.
        int from = (page - 1) * 9;
        int to = ((page - 1) * 9) + 9;
        // The returned map is keyed by zero-based rank. Ranks with no entry are skipped below.
        Map<Integer, FactionData> data = factionsTopManager.getTopFactions(from, to);
        for (int x = from; x < to; x++) {
            // pos only advances for lines that are shown, so the printed numbers stay contiguous
            // even when some ranks in the range are absent.
            if (data.containsKey(x)) {
                FactionData faction = data.get(x);
                // The value in the line is the spawner value alone. Member wealth appears only in
                // the hover text.
                TextComponent msg = new TextComponent(CC.GoldB + pos + ". " + CC.Green + faction.getFaction().getTag() + CC.Gold + " - " + CC.WhiteB + "$" + NumberUtils.formatMoney(faction.getSpawnerValue()));

                String hoverText = CC.GoldB + CC.Underline + faction.getFaction().getTag() +
                        "\n\n" +
                        CC.White +
                        "Member Wealth: " +
                        CC.Gold +
                        "$" +
                        NumberUtils.formatMoney(faction.getMemberValue()) +
                        "\n" +
                        CC.White +
                        "Spawner Value: " +
                        CC.Gold +
                        "$" +
                        NumberUtils.formatMoney(faction.getSpawnerValue()) +
                        "\n" +
                        CC.White +
                        "Spawners: " +
                        CC.Gold +
                        faction.getSpawnerCount() +
                        "\n" +
                        CC.White +
                        "Stacked Spawners: " +
                        CC.Gold +
                        faction.getStackedSpawnerCount() +
                        "\n" +
                        CC.White +
                        "Richest Member:\n " +
                        CC.GoldB +
                        faction.getRichestPlayer() + ": $" +
                        NumberUtils.formatMoney(faction.getRichestPlayerBalance());
                msg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText).create()));
                player.sendMessage(msg);
                pos++;
            }
        }
        player.sendMessage("");
    }
}
