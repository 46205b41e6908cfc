/*
 * Turns each accepted hit on a stacked creature into one kill without the entity dying. onMobDeath
 * filters hits, rate-limits them per entity through blazeCooldown, and fires a
 * StackedMobDeathEvent. It then heals the creature and cancels the damage. onStackedEntityDeath
 * handles that event: it credits the player's GrindingCache with money, exp, a kill, key rolls and
 * shards, registers the player for AFK grinding checks, and lowers the stack size by one.
 */
package net.selvalor.spawners.listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.selvalor.crankedmasks.CrankedMasks;
import net.selvalor.crankedmasks.CrankedMasksAPI;
import net.selvalor.crankedpets.CrankedPets;
import net.selvalor.crankedpets.pets.ExperiencePet;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.cratekeys.CrankedCrateKeysAPI;
import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.events.StackedMobDeathEvent;
import net.selvalor.spawners.struct.grinding.GrindingCache;
import net.selvalor.spawners.struct.grinding.GrindingManager;
import net.selvalor.spawners.utils.ConfigManager;
import net.selvalor.spawners.utils.MobStackerUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityStackerListener implements Listener {

    private final MobStackerUtils mobStackerUtils;
    private final SpawnerPlugin plugin;
    /**
     * Holds the time of the last accepted hit for each entity UUID; it is shared by onMobDeath and
     * the periodic clear.
     */
    private final Map<UUID, Long> blazeCooldown;
    private final GrindingManager grindingManager;

    public EntityStackerListener(SpawnerPlugin plugin) {
        this.plugin = plugin;
        this.mobStackerUtils = plugin.getMobStackerUtils();
        this.blazeCooldown = new HashMap<>();
        this.grindingManager = plugin.getGrindingManager();
        // The first clear runs after 10 ticks and then every 6000 ticks. Clearing drops every
        // cooldown at once, so the map never grows without bound.
        Bukkit.getScheduler().runTaskTimer(plugin, blazeCooldown::clear, 10L, 6000L);
    }

    @EventHandler
    public void onStackedEntityDeath(StackedMobDeathEvent event) {
        final Entity entity = event.getEntity();

        // The damager must be a player; the cast to Player further down relies on this return.
        if (!(event.getDamager() instanceof Player)) return;
        if (!mobStackerUtils.isStackedMob(entity)) return;
        // Fall, fire and fire-tick as the last damage cause earn no rewards and leave the stack
        // unchanged.
        if (event.getEntity().getLastDamageCause() != null) {
            if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FALL) {
                return;
            } else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FIRE) {
                return;
            } else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) {
                return;
            }
        }

        // Players waiting on the captcha get nothing. The return comes before the stack decrement,
        // so the stack size is kept.
        if(plugin.getWaitingForAfkGrindingVerification().contains(event.getDamager().getUniqueId())){
            event.setCancelled(true);
            event.getDamager().sendMessage(CC.translate("&c&l(!)&c You cannot interact with blazes until you have solved the captcha, if you think there is an issue, relog and it will resolve it."));
            return;
        }

        // Both values are fixed at 1, so the loop runs once and each key or shard multiplier is
        // Math.max(1, 1/2) = Math.max(1, 0) = 1.
        int amountMobsToKill = 1;
        int keyGrindLevel = 1;
        Player p = (Player) event.getDamager();
        // The configured exp is truncated to int before the multipliers, and each multiplier
        // truncates again.
        int exp = (int) event.getExp(entity.getType());
        GrindingCache grindingCache = grindingManager.getGrindingCache(p);
        if (CrankedMasksAPI.hasMaskEquipped(p, CrankedMasks.getInstance().getMasksRegister().getMaskFromID("tinker"))) {
            // For example, a base of 7 becomes (int) 10.5 = 10.
            exp = (int) (exp * 1.5);
        }
        // The pet multiplier is applied after the mask, so the two compound: 7 gives 10 from the
        // mask, then 20 with a multiplier of 2.
        if (((ExperiencePet) CrankedPets.getInstance().getPetRegister().getPetFromID("experience")).getPlayersUsingExpPet().contains(p.getUniqueId())) {
            exp = (int) (exp * ((ExperiencePet) CrankedPets.getInstance().getPetRegister().getPetFromID("experience")).getExpMultiplier());
        }
        grindingCache.addMobKilled(amountMobsToKill);

        for (int i = 0; i < amountMobsToKill; i++) {
            grindingCache.addMoney(event.getMoney(entity.getType()));
            grindingCache.addExp(exp);
            handleKeyGiving(p, keyGrindLevel);
            // With the multiplier at 1, this is a 2% chance per kill of 1 to 3 shards, since
            // nextInt(3) yields 0 to 2.
            if (Math.random() < 0.02 * Math.max(1, (keyGrindLevel / 2))) {
                grindingCache.addShards(new Random().nextInt(3) + 1);
            }
        }

        // Add the player to the afk grinding map.
        plugin.addPlayerToAfkGrinding(p);


        // The stack shrinks by the kills counted; the entity itself was kept alive by onMobDeath.
        mobStackerUtils.setStackSize(entity, mobStackerUtils.getStackSize(entity) - amountMobsToKill);
    }

    /**
     * Runs for every entity-on-entity hit on a Creature, not only lethal ones. Each accepted hit
     * counts as exactly one kill, whatever the damage.
     */
    @EventHandler
    public void onMobDeath(EntityDamageByEntityEvent event) {

        if (!(event.getEntity() instanceof Creature)) return;
        if (event.getEntity().getLastDamageCause() != null) {
            if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FALL) {
                return;
            } else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FIRE) {
                return;
            } else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) {
                return;
            }
        }

        Creature entity = (Creature) event.getEntity();

        //Early return
        if (!mobStackerUtils.isStackedMob(entity)) return;
        if (this.blazeCooldown.containsKey(event.getEntity().getUniqueId())) {
            // Hits within 83 ms of the last accepted hit on that entity are cancelled outright.
            // For a last hit at t=1000, a hit at 1050 is dropped and one at 1083 passes. The
            // timestamp is stored only for accepted hits, so rapid hits do not extend the window.
            if (System.currentTimeMillis() < this.blazeCooldown.get(event.getEntity().getUniqueId()) + 83) {
                event.setCancelled(true);
                return;
            }
        }
        this.blazeCooldown.put(event.getEntity().getUniqueId(), System.currentTimeMillis());

        StackedMobDeathEvent stackedMobDeathEvent = new StackedMobDeathEvent(entity, event.getDamager());
        try {
            // Exceptions from listeners are swallowed so the heal and cancel below always run.
            Bukkit.getPluginManager().callEvent(stackedMobDeathEvent);
        } catch (Exception ignored) {
        }

        // Full heal plus cancelling the damage keeps the stacked entity alive; only its stack
        // count records kills.
        entity.setHealth(entity.getMaxHealth());
        event.setCancelled(true);
    }

    /**
     * Rolls mythic, then abyss, then season keys, and gives at most one key per call because each
     * success returns. Config values are percentages, so 0.5 becomes a 0.005 chance. The config is
     * re-read on every call. A later tier is rolled only when the earlier ones fail.
     */
    public void handleKeyGiving(Player player, int keyGrindLevel) {
        double MYTHIC_CHANCE = SpawnerPlugin.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.PRIMARY).getDouble("mythicKeyChance") * 0.01;
        if (Math.random() < MYTHIC_CHANCE * Math.max(1, (keyGrindLevel / 2))) {
            CrankedCrateKeysAPI.givePlayerKeys(player, CrateKeyType.MYTHIC_KEY, 1);
            return;
        }
        double RAREKEY_CHANCE = SpawnerPlugin.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.PRIMARY).getDouble("rareKeyChance") * 0.01;
        if (Math.random() < RAREKEY_CHANCE * Math.max(1, (keyGrindLevel / 2))) {
            CrankedCrateKeysAPI.givePlayerKeys(player, CrateKeyType.ABYSS_KEY, 1);
            return;
        }
        double COMMON_CHANCE = SpawnerPlugin.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.PRIMARY).getDouble("commonKeyChance") * 0.01;
        if (Math.random() < COMMON_CHANCE * Math.max(1, (keyGrindLevel / 2))) {
            CrankedCrateKeysAPI.givePlayerKeys(player, CrateKeyType.SEASON_KEY, 1);
        }
    }

}
