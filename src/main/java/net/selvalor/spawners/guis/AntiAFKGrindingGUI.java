/*
 * Builds a one-row menu a player must click to prove they are not grinding while away. The player
 * is put in the plugin's waiting collection, and clicking the single verify item puts them in the
 * afk-grinders map with value 1 and removes them from waiting. The constructor only builds the
 * menu; a caller opens it through the generated getter.
 */
package net.selvalor.spawners.guis;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import java.util.Random;
import java.util.UUID;

import lombok.Getter;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.spawners.SpawnerPlugin;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

@Getter
public class AntiAFKGrindingGUI {

    private final PaginatedGui antiAfkGrindingGui;
    private final SpawnerPlugin crankedSpawners = SpawnerPlugin.getInstance();
    private final Player player;
    public AntiAFKGrindingGUI(Player player) {
        antiAfkGrindingGui = new PaginatedGui(1, 1, CC.translate("&8Anti AFK Grinding Verification"));
        this.player = player;
        UUID uuid = player.getUniqueId();

        // The contains check keeps a rebuilt menu from adding the same UUID twice.
        if (!(crankedSpawners.getWaitingForAfkGrindingVerification().contains(uuid))) {
            crankedSpawners.getWaitingForAfkGrindingVerification().add(uuid);
        }

        // Clicks are cancelled so items cannot be taken out of the menu.
        antiAfkGrindingGui.setDefaultClickAction(event -> event.setCancelled(true));

        // Place the verify button in a random column so it can't be clicked blindly
        Random random = new Random();
        // nextInt(9) + 1 gives columns 1 to 9, covering the whole row.
        int column = random.nextInt(9) + 1;

        antiAfkGrindingGui.setItem(1, column,
                new GuiItem(new ItemBuilder(Material.NETHER_STAR, CC.translate("&a&lVerify!"), new String[0])
                .addLoreLine(CC.translate("&7Click here to verify you are not afk grinding!"))
                .build(),
                        event -> {
                    crankedSpawners.getAfkGrinders().put(uuid, 1);
                    crankedSpawners.getWaitingForAfkGrindingVerification().remove(uuid);
                    player.sendMessage(CC.translate("&a&l(!)&a You have completed the anti afk grinding captcha! You can now enjoy grinding again."));
                    player.playSound(player.getLocation(), Sound.VILLAGER_YES, 50F, 50F);
                    player.closeInventory();
                }));

    }

}
