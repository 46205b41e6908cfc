/*
 * Snapshots one faction's standing for a ranking when it is constructed. The constructor sums the
 * members' economy balances, records the richest member, and scans the spawner manager's cache for
 * entries in land carrying this faction's tag. The figures are never refreshed, so new balances or
 * spawners need a fresh instance; the getters only read the stored values.
 */
package net.selvalor.spawners.data.ftop;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.data.spawners.SpawnerData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

public class FactionData {

    private final Faction faction;
    // [0] = richest member name, [1] = their balance as long
    private final Object[] richestMember;

    private long memberValue;
    private long spawnerValue;
    private long spawnerAmount;
    /**
     * Counts cache entries (placed stacks), while spawnerAmount counts the spawners inside them.
     */
    private long stackedSpawners;

    public FactionData(Faction faction) {
        this.faction = faction;
        this.spawnerValue = 0;
        this.memberValue = 0;
        this.spawnerAmount = 0;
        this.stackedSpawners = 0;
        this.richestMember = new Object[2];

        double cash = 0;
        double wealth = 0;
        String richest = "";

        for (FPlayer player : faction.getFPlayers()) {
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(player.getName());

            if (offlinePlayer == null) continue;

            double balance = EconomyUtils.getBalance(offlinePlayer);

            // The strict comparison keeps the first member on a tie; with no members, or none
            // above zero, the name stays empty and the balance 0.
            if (balance > cash) {
                cash = balance;
                richest = offlinePlayer.getName();
            }

            wealth += balance;
        }

        // The fraction is dropped once, from the sum: balances 10.6 and 10.6 give 21.
        this.memberValue = (long) wealth;

        this.richestMember[0] = richest;
        this.richestMember[1] = (long) cash;

        String tag = this.faction.getTag();

        // Every cached spawner is checked. A stack of 3 whose type is worth 100 adds 1 to
        // stackedSpawners, 3 to spawnerAmount and 300 to spawnerValue.
        for (SpawnerData spawnerData : SpawnerPlugin.getInstance().getSpawnerManager().getCacheValues()) {
            Location location = SpawnerData.locationFromString(spawnerData.getKey());

            // Each entry's Location is rebuilt from its key, and membership is decided by tag text
            // equality.
            if (FactionUtils.getFactionAt(location).getTag().contentEquals(tag)) {
                stackedSpawners++;
                spawnerAmount+= spawnerData.getSpawnerAmount();
                spawnerValue+= SpawnerPlugin.getInstance().getFactionsTopManager()
                        .getValueOfSpawner(spawnerData.getEntityType()) * spawnerData.getSpawnerAmount();
            }

        }

    }

    public long getSpawnerCount() {
        return spawnerAmount;
    }

    public long getSpawnerValue() {
        return spawnerValue;
    }

    public long getMemberValue() {
        return memberValue;
    }

    public long getStackedSpawnerCount() {
        return stackedSpawners;
    }

    public Faction getFaction() {
        return faction;
    }

    public String getRichestPlayer() {
        return (String) richestMember[0];
    }

    public long getRichestPlayerBalance() {
        // The unboxing cast works because the constructor stored (long) cash, which boxes to a
        // Long.
        return (Long) richestMember[1];
    }

}
