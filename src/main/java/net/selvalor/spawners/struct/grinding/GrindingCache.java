/*
 * Collects one player's pending grinding rewards and pays them out in one batch. The add methods
 * only increase the counters. claimGrindingRewards gives the experience, money and shards, records
 * experience and kills in leaderboard stats, sends a summary, and then zeroes every counter.
 */
package net.selvalor.spawners.struct.grinding;

import java.util.UUID;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.crankedutils.utils.XPUtils;
import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.shards.ShardsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class GrindingCache {

    private int mobsKilled;
    private double moneyEarned = 0;
    private int expEarned = 0;
    private int shardsEarned = 0;
    private UUID uuid;

    public GrindingCache(UUID uuid) {
        mobsKilled = 0;
        this.uuid = uuid;
    }

    public void claimGrindingRewards() {
        // A kill count alone does not trigger a claim; with no exp, money or shards earned, the
        // method returns and kills carry over to the next claim.
        if (expEarned == 0 && moneyEarned == 0 && shardsEarned == 0) return;

        Player player = Bukkit.getPlayer(uuid);
        // When the player is offline, the counters are kept, so the rewards wait for a later
        // claim.
        if (player == null || !player.isOnline()) return;

        XPUtils.addExperience(player, expEarned);
        EconomyUtils.depositBalance(player, moneyEarned);
        ShardsAPI.addShards(player, shardsEarned);
        LeaderboardsAPI.getPlayerStats(player.getUniqueId()).addEXPGained(expEarned);
        LeaderboardsAPI.getPlayerStats(player.getUniqueId()).addMobsKilled(mobsKilled);

        player.sendMessage(CC.translate(""));
        player.sendMessage(CC.translate("&6&lGrinding Rewards"));
        player.sendMessage(CC.translate("&8 ➥ &7EXP: &d" + NumberUtils.formatMoney(expEarned)));
        player.sendMessage(CC.translate("&8 ➥ &7Money: &2$&a" + NumberUtils.formatMoney(moneyEarned)));
        player.sendMessage(CC.translate("&8 ➥ &7Gold: &6⛃&e" + NumberUtils.formatMoney(shardsEarned)));
        player.sendMessage(CC.translate("&8 ➥ &7Mobs Killed: &c" + NumberUtils.formatMoney(mobsKilled)));
        player.sendMessage(CC.translate("&7&o(( Every &f10s&7&o you will receive your grinding rewards from the last 10s. ))"));
        player.sendMessage(CC.translate(""));

        // Counters are reset only after every payout and message, so an early return above never
        // loses rewards.
        expEarned = 0;
        moneyEarned = 0;
        shardsEarned = 0;
        mobsKilled = 0;
    }

    public void addExp(int amount) {
        this.expEarned += amount;
    }

    public void addShards(int amount) {
        this.shardsEarned += amount;
    }

    public void addMoney(double amount) {
        this.moneyEarned += amount;
    }

    public void addMobKilled(int amount) {
        this.mobsKilled += amount;
    }

}
