/*
 * Drives spawner spawns, kills and scheduled tasks, and reads stack sizes back from
 * MobStackerUtils. A block holding n spawners spawns a mob stack of n that joins the biggest stack
 * of its type in the chunk. Each spaced player hit removes one mob and queues rewards, which are
 * paid every 200 ticks while the player is online. The Thread.sleep(90) calls space the hits,
 * because a hit right after another kills nothing.
 */
package net.selvalor.spawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.selvalor.crankedmasks.CrankedMasks;
import net.selvalor.crankedmasks.CrankedMasksAPI;
import net.selvalor.crankedpets.CrankedPets;
import net.selvalor.crankedpets.pets.ExperiencePet;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.cratekeys.CrankedCrateKeysAPI;
import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.shop.ShopPlugin;
import net.selvalor.spawners.events.StackedMobDeathEvent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;

/** Spawner spawns, stack upkeep, kills from a stack and grinding rewards. */
class MobStackingTest extends PluginTestBase {

    private int size(Entity entity) {
        return plugin.getMobStackerUtils().getStackSize(entity);
    }

    private long living(EntityType type) {
        // Counts only live entities of the type, so a stack removed by merging no longer counts.
        return world.getEntities().stream().filter(entity -> entity.getType() == type && !entity.isDead()).count();
    }

    private Entity stack(CraftPlayer player, int amount) {
        return world.spawnFromSpawner(placed(player, EntityType.ZOMBIE, amount, 1, 1));
    }

    @Test
    void spawnsJoinTheBiggestStackOfTheirTypeInTheChunk() {
        CraftPlayer steve = server.join("Steve");
        Block block = placed(steve, EntityType.ZOMBIE, 3, 1, 1);
        Entity first = world.spawnFromSpawner(block);
        assertEquals(3, size(first));
        assertEquals("Zombie [x 3]", ChatColor.stripColor(first.getCustomName()));

        // The second spawn joins the first stack (3 + 3 = 6) instead of adding a second zombie.
        world.spawnFromSpawner(block);
        assertEquals(6, size(first));
        assertEquals(1, living(EntityType.ZOMBIE));

        Block pigs = world.getBlockAt(5, 64, 5);
        pigs.setType(Material.MOB_SPAWNER);
        // This block was set directly, with no spawner item, and its spawn leaves no live pig.
        world.spawnFromSpawner(pigs);
        assertEquals(0, living(EntityType.PIG));
    }

    @Test
    void blazeStacksHoldTenPerSpawnerPlusAHundredAndBareSpawnersAHundred() {
        CraftPlayer steve = server.join("Steve");
        // Three blaze spawners give 3 × 10 + 100 = 130.
        assertEquals(130, size(world.spawnFromSpawner(placed(steve, EntityType.BLAZE, 3, 1, 1))));

        Block bare = world.getBlockAt(20, 64, 20);
        bare.setType(Material.MOB_SPAWNER);
        ((org.bukkit.block.CreatureSpawner) bare.getState()).setSpawnedType(EntityType.CAVE_SPIDER);
        // A bare spawner with no spawner data gives the flat 100.
        assertEquals(100, size(world.spawnFromSpawner(bare)));
    }

    @Test
    void nearbyStacksMergeEveryFifteenSeconds() {
        CraftPlayer steve = server.join("Steve");
        // x 14 and x 17 lie in chunks 0 and 1, so the join-on-spawn rule, which works per chunk,
        // keeps them apart; only the periodic merge joins them.
        Entity west = world.spawnFromSpawner(placed(steve, EntityType.SKELETON, 3, 14, 1));
        Entity east = world.spawnFromSpawner(placed(steve, EntityType.SKELETON, 4, 17, 1));
        assertEquals(2, living(EntityType.SKELETON));

        // 300 ticks is 15 seconds. The merged stack is 3 + 4 = 7, held by whichever entity
        // survives.
        ticks(300);
        assertEquals(1, living(EntityType.SKELETON));
        assertEquals(7, size(west.isDead() ? east : west));
    }

    @Test
    void startClearsEveryEntityButPlayersAndArmorStands() {
        CraftPlayer steve = server.join("Steve");
        Location at = new Location(world, 3, 64, 3);
        Entity zombie = world.spawnEntity(at, EntityType.ZOMBIE);
        Entity stand = world.spawnEntity(at, EntityType.ARMOR_STAND);
        // The zombie is alive after 19 ticks and removed on the 20th, so the clear runs one second
        // after start.
        ticks(19);
        assertFalse(zombie.isDead());

        ticks(1);
        assertTrue(zombie.isDead());
        assertFalse(stand.isDead());
        assertTrue(world.getEntities().contains(steve));
    }

    @Test
    void eachHitKillsOneOfTheStackAndEarnsExpMoneyAndStats() {
        CraftPlayer steve = server.join("Steve");
        // With the common key chance at 0, only exp, money and stats are checked.
        config("commonKeyChance", 0);
        ShopPlugin.getShopHandler().setPrice(Material.ROTTEN_FLESH, 2.5);
        CrankedMasksAPI.equipMask(steve, CrankedMasks.getInstance().getMasksRegister().getMaskFromID("tinker"));
        ExperiencePet pet = (ExperiencePet) CrankedPets.getInstance().getPetRegister().getPetFromID("experience");
        pet.getPlayersUsingExpPet().add(steve.getUniqueId());
        pet.setExpMultiplier(2);
        Entity zombie = stack(steve, 5);
        LivingEntity living = (LivingEntity) zombie;

        // The hit is cancelled, so the mob takes no damage and stays at full health while the
        // stack drops by one.
        assertTrue(steve.attack(zombie).isCancelled());
        assertEquals(4, size(zombie));
        assertEquals(living.getMaxHealth(), living.getHealth());

        ticks(200);
        // Expected exp is the zombie's base exp times 1.5, cut to an int, then times the pet's 2.0
        // and cut again. For example, a base of 5 gives 7.5, then 7, then 14.
        int exp = (int) ((int) (new StackedMobDeathEvent(zombie, steve).getExp(EntityType.ZOMBIE) * 1.5) * 2.0);
        assertEquals(exp, steve.getTotalExperience());
        // The balance equals one item at the price of 2.5 set above.
        assertEquals(2.5, EconomyUtils.getBalance(steve));
        assertEquals(exp, LeaderboardsAPI.getPlayerStats(steve.getUniqueId()).getEXPGained());
        assertEquals(1, LeaderboardsAPI.getPlayerStats(steve.getUniqueId()).getMobsKilled());
    }

    @Test
    void fastHitsFallOrFireDamagedMobsAndOtherDamagersKillNothing() throws Exception {
        CraftPlayer steve = server.join("Steve");
        Entity zombie = stack(steve, 5);
        steve.attack(zombie);
        // An immediate second hit is cancelled but removes nothing.
        assertTrue(steve.attack(zombie).isCancelled());
        assertEquals(4, size(zombie));

        for (EntityDamageEvent.DamageCause cause : new EntityDamageEvent.DamageCause[] {
                EntityDamageEvent.DamageCause.FALL, EntityDamageEvent.DamageCause.FIRE, EntityDamageEvent.DamageCause.FIRE_TICK}) {
            Thread.sleep(90);
            // Setting the last damage cause to fall, fire or fire tick makes the next spaced hit
            // kill nothing.
            zombie.setLastDamageCause(new EntityDamageEvent(zombie, cause, 1));
            steve.attack(zombie);
        }
        Thread.sleep(90);
        Entity skeleton = world.spawnEntity(zombie.getLocation(), EntityType.SKELETON);
        // A skeleton as damager kills nothing, so the stack stays at 4 until the final spaced
        // player hit takes it to 3.
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(skeleton, zombie, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1));
        assertEquals(4, size(zombie));

        Thread.sleep(90);
        steve.attack(zombie);
        assertEquals(3, size(zombie));
    }

    @Test
    void keyChancesComeFromTheConfigRarestFirst() throws Exception {
        CraftPlayer keys = server.join("KeyGrinder");
        Entity zombie = stack(keys, 50);
        String[] chances = {"mythicKeyChance", "rareKeyChance", "commonKeyChance"};
        for (String chance : chances) {
            config(chance, 100);
        }
        // All three chances start at 100, and each is set to 0 after its hit. Hit 1 therefore
        // gives a mythic key, hit 2 an abyss key, hit 3 a season key, and hit 4 finds every chance
        // at 0.
        for (String chance : chances) {
            Thread.sleep(90);
            keys.attack(zombie);
            config(chance, 0);
        }
        Thread.sleep(90);
        keys.attack(zombie);

        // Four spaced hits take the stack from 50 to 46, and each key type is given once.
        assertEquals(46, size(zombie));
        for (CrateKeyType type : new CrateKeyType[] {CrateKeyType.MYTHIC_KEY, CrateKeyType.ABYSS_KEY, CrateKeyType.SEASON_KEY}) {
            assertEquals(1, CrankedCrateKeysAPI.getKeys(keys.getUniqueId(), type));
        }
    }

    @Test
    void grindingRewardsArePaidEveryTenSecondsAndWaitWhileOffline() throws Exception {
        CraftPlayer alex = server.join("Alex");
        ShopPlugin.getShopHandler().setPrice(Material.ROTTEN_FLESH, 4);
        Entity zombie = stack(alex, 5);
        alex.attack(zombie);
        // 150 ticks after the kill no summary has been sent yet; by 200 ticks it has been paid.
        ticks(150);
        assertFalse(said(alex, "Grinding Rewards"));

        ticks(50);
        assertTrue(said(alex, "Grinding Rewards"));
        assertTrue(said(alex, "Mobs Killed: 1"));
        assertEquals(4, EconomyUtils.getBalance(alex));
        // With no kills since the last payout, the next period sends nothing.
        int messages = alex.getMessages().size();
        ticks(200);
        assertEquals(messages, alex.getMessages().size());

        Thread.sleep(90);
        alex.attack(zombie);
        // The kill's payout is held while the player is offline and paid after rejoining: 4 + 4 =
        // 8.
        server.quit("Alex");
        ticks(200);
        assertEquals(4, EconomyUtils.getBalance(alex));
        server.join("Alex");
        ticks(200);
        assertEquals(8, EconomyUtils.getBalance(alex));
    }
}
