/*
 * Builds factions that have claimed chunks and placed zombie spawners. The ranking is then forced
 * with /aftop or left to its scheduled build, and pages are read back through chat and
 * FactionsTopManager. Each zombie spawner is worth 200,000, so faction i is worth i × 200,000 and
 * more spawners mean a higher place. Each member deposits 10.6, which shows how fractional wealth
 * is cut to whole dollars.
 */
package net.selvalor.spawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.spawners.data.ftop.FactionData;
import net.selvalor.spawners.struct.ftop.FactionsTopManager;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

/** /ftop, /aftop, /f top and the ranking data. Zombie spawners are worth 200,000. */
class FactionsTopTest extends PluginTestBase {

    /** Factions prefix1..prefixN; faction i has i zombie spawners on its land and a member of 10.6. */
    private Faction[] factions(String prefix, int count) {
        // Index 0 stays null so that factions[i] matches the tag suffix i.
        Faction[] factions = new Faction[count + 1];
        for (int i = 1; i <= count; i++) {
            factions[i] = Faction.create(prefix + i);
            factions[i].claim(world.getChunkAt(i, 5));
            // Block x = 16i + 1 and z = 81 fall inside claimed chunk (i, 5): for i = 3, x 49 lies
            // in 48..63 and z 81 in 80..95. Each placed call also runs 21 ticks.
            placed(member(prefix + "Member" + i, factions[i], 10.6), EntityType.ZOMBIE, i, i * 16 + 1, 81);
        }
        return factions;
    }

    private CraftPlayer member(String name, Faction faction, double balance) {
        CraftPlayer player = server.join(name);
        FPlayers.getInstance().getByPlayer(player).setFaction(faction);
        EconomyUtils.depositBalance(player, balance);
        return player;
    }

    /** The ranking line that starts so, with its hover text below it. */
    private String line(CraftPlayer player, String start) {
        // A missing line gives an empty string, so the caller's contains check fails instead of
        // throwing.
        return messages(player).stream().filter(line -> line.startsWith(start)).findFirst().orElse("");
    }

    private void recalculate(CraftPlayer admin) {
        admin.chat("/aftop");
        // The rebuild finishes asynchronously; waiting for it lets the next reads see the new
        // ranking.
        server.awaitAsync();
    }

    @Test
    void ftopListsNinePerPageWithTheFactionsPlaceAndWealthOnHover() {
        // Page11 ranks first at $2,200,000, while Page2 and Page1 fall to 10th and 11th, which
        // puts them on page 2 (ranks 10..18).
        factions("Page", 11);
        // A second Page1 member at 10.7 brings member wealth to 21.3, shown as $21. The member's
        // own line shows $10, so amounts are cut, not rounded.
        member("PageRich", Faction.getByTag("Page1"), 10.7);
        CraftPlayer admin = op("Admin");
        recalculate(admin);
        admin.chat("/ftop 2");

        assertTrue(messages(admin).contains("Top Factions (2/5)"));
        assertTrue(line(admin, "10. Page2 - $400,000").contains("Spawners: 2"));
        String last = line(admin, "11. Page1 - $200,000");
        assertTrue(last.contains("Member Wealth: $21"));
        assertTrue(last.contains("Spawners: 1"));
        assertTrue(last.contains("Stacked Spawners: 1"));
        assertTrue(last.contains("PageRich: $10"));

        // Page 0 shows page 1 and page 9 shows the last page, 5, so out-of-range requests are
        // clamped.
        admin.chat("/ftopp 0");
        assertTrue(messages(admin).contains("Top Factions (1/5)"));
        assertTrue(line(admin, "1. Page11 - $2,200,000").contains("Member Wealth: $10"));
        admin.chat("/ftop 9");
        assertTrue(messages(admin).contains("Top Factions (5/5)"));
    }

    @Test
    void fTopIsAnsweredBeforeTheFactionsCommand() {
        factions("Chat", 10);
        CraftPlayer admin = op("Admin");
        recalculate(admin);
        // The plugin answers "/f top" itself, so the factions plugin never replies "Unknown
        // command".
        admin.chat("/f top 2");

        assertTrue(messages(admin).contains("Top Factions (2/5)"));
        assertTrue(line(admin, "10. Chat1 - $200,000").contains("Member Wealth: $10"));
        assertFalse(said(admin, "Unknown command"));
    }

    @Test
    void aftopRebuildsTheRankingNowAndNeedsPermission() {
        Faction[] factions = factions("Now", 2);
        CraftPlayer steve = server.join("Steve");
        CraftPlayer admin = op("Admin");
        FactionsTopManager top = plugin.getFactionsTopManager();
        steve.chat("/aftop");
        assertTrue(said(steve, "You don't have permission"));
        // Before any rebuild, getFactionTop returns 0 even for a faction that has spawners.
        assertEquals(0, top.getFactionTop(factions[2]));

        recalculate(admin);
        assertTrue(said(admin, "Forcefully recalculated F-Top!"));
        assertEquals(1, top.getFactionTop(factions[2]));
        assertEquals(2, top.getFactionTop(factions[1]));
    }

    @Test
    void rankingIsBuiltFiveSecondsAfterStartFromSpawnersOnFactionLand() {
        Faction[] factions = factions("Auto", 3);
        FactionsTopManager top = plugin.getFactionsTopManager();
        // placed has already run 21 ticks per faction, 63 for three, so 37 more reach tick 100,
        // where the first build has run (five seconds at 20 ticks per second).
        ticks(100 - 3 * 21);
        assertEquals(1, top.getFactionTop(factions[3]));
        assertEquals(3, top.getFactionTop(factions[1]));
        // The faction at unclaimed land far from every claim also gets rank 0.
        assertEquals(0, top.getFactionTop(FactionUtils.getFactionAt(new Location(world, 5000, 64, 5000))));

        FactionData third = top.getFactionData(factions[3]);
        assertEquals(600000, third.getSpawnerValue());
        assertEquals(3, third.getSpawnerCount());
        // One block holding 3 spawners counts as 3 spawners but as 1 stacked spawner.
        assertEquals(1, third.getStackedSpawnerCount());
        // The member's 10.6 is held as the whole number 10.
        assertEquals(10, third.getMemberValue());
        assertEquals("AutoMember3", third.getRichestPlayer());
        // A faction created after the build has no entry, so the lookup returns null rather than
        // zeroed data.
        assertNull(top.getFactionData(Faction.create("Unranked")));
    }
}
