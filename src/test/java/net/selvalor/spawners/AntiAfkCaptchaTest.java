/*
 * Tests the anti-AFK captcha. Counted kills reach a threshold that opens a verification inventory
 * and puts the player in the waiting set. While waiting, stack kills and interaction are blocked.
 * Clicking the nether star, closing the inventory or quitting clears it. The tests share the
 * plugin's waiting set and read it through the waiting helper.
 */
package net.selvalor.spawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The anti-AFK captcha. The GUI library registers its click listener once, with the server of the
 * first GUI, so the Verify click runs first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AntiAfkCaptchaTest extends PluginTestBase {

    /**
     * Each call counts one kill; 5000 calls, or 4999 calls plus one real attack, reach the
     * captcha.
     */
    private void grind(CraftPlayer player, int kills) {
        for (int i = 0; i < kills; i++) {
            plugin.addPlayerToAfkGrinding(player);
        }
    }

    private boolean waiting(CraftPlayer player) {
        return plugin.getWaitingForAfkGrindingVerification().contains(player.getUniqueId());
    }

    @Test
    @Order(1)
    void theFiveThousandthKillOpensACaptchaThatBlocksGrindingUntilVerified() throws Exception {
        CraftPlayer steve = server.join("Steve");
        Entity zombie = world.spawnFromSpawner(placed(steve, EntityType.ZOMBIE, 5, 1, 1));
        // 4999 counted kills plus this attack make 5000, so the attack both kills one (stack 5 to
        // 4) and opens the captcha.
        grind(steve, 4999);
        steve.attack(zombie);

        Inventory gui = steve.getOpenInventory().getTopInventory();
        assertEquals("Anti AFK Grinding Verification", ChatColor.stripColor(gui.getTitle()));
        // The star's slot is found by scanning from slot 0, so the test does not depend on where
        // the GUI places it.
        int star = 0;
        while (gui.getItem(star) == null || gui.getItem(star).getType() != Material.NETHER_STAR) {
            star++;
        }
        // The pause lets the next hit count as a normal hit, so the unchanged size of 4 shows that
        // the captcha blocked the kill.
        Thread.sleep(90);
        steve.attack(zombie);
        assertTrue(said(steve, "You cannot interact with blazes until you have solved the captcha"));
        assertEquals(4, plugin.getMobStackerUtils().getStackSize(zombie));
        assertTrue(steve.interact(null).isCancelled());

        // Clicking the star empties the waiting set and closes the GUI; the next spaced hit then
        // takes the stack from 4 to 3.
        steve.click(star);
        assertTrue(said(steve, "You have completed the anti afk grinding captcha!"));
        assertTrue(plugin.getWaitingForAfkGrindingVerification().isEmpty());
        assertNotSame(gui, steve.getOpenInventory().getTopInventory());
        Thread.sleep(90);
        steve.attack(zombie);
        assertEquals(3, plugin.getMobStackerUtils().getStackSize(zombie));
    }

    @Test
    @Order(2)
    void closingTheCaptchaOrQuittingClearsIt() {
        CraftPlayer steve = server.join("Steve");
        grind(steve, 5000);
        assertTrue(waiting(steve));
        steve.closeInventory();
        // Closing is handled a tick late: the player is still waiting after one tick and cleared,
        // with the completion message, after two.
        ticks(1);
        assertTrue(waiting(steve));
        ticks(1);
        assertTrue(!waiting(steve) && said(steve, "You have completed the anti afk grinding captcha!"));

        // 4999 further kills reopen the captcha, one fewer than the first time.
        grind(steve, 4999);
        assertTrue(waiting(steve));
        server.quit("Steve");
        // Quitting removes the player both from the waiting set and from getAfkGrinders.
        assertTrue(!waiting(steve) && plugin.getAfkGrinders().isEmpty());
    }
}
