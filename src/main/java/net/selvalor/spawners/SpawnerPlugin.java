/*
 * Starts the spawner plugin and is the hub that the other classes reach through the static
 * instance and its getters. onEnable builds the language handler, config manager and factions-top
 * manager first, then registers the commands, then loads the spawners and schedules the recurring
 * jobs: spawner saves, F-Top recalculation and grinding payouts. The listeners are registered
 * after that, and the AFK tracking collections are created last. onDisable saves every spawner
 * once more and clears the instance, so getInstance returns null before enable and after disable.
 */
package net.selvalor.spawners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.mattstudios.mf.base.CommandManager;
import me.mattstudios.mf.base.components.TypeResult;

import net.selvalor.crankedutils.utils.PluginUtils;
import net.selvalor.spawners.commands.CommandAdminFactionsTop;
import net.selvalor.spawners.commands.CommandAdminSpawner;
import net.selvalor.spawners.commands.CommandFactionsTop;
import net.selvalor.spawners.commands.CommandGiveSpawner;
import net.selvalor.spawners.commands.CommandSplitSpawners;
import net.selvalor.spawners.commands.CommandStackSpawners;
import net.selvalor.spawners.commands.CommandStopSpawnersPlace;
import net.selvalor.spawners.guis.AntiAFKGrindingGUI;
import net.selvalor.spawners.language.LanguageHandler;
import net.selvalor.spawners.listeners.CombineSpawnersInventoryListener;
import net.selvalor.spawners.listeners.EntityStackerListener;
import net.selvalor.spawners.listeners.FtopCommandListener;
import net.selvalor.spawners.listeners.GrindingGuiClose;
import net.selvalor.spawners.listeners.MobSpawnerListener;
import net.selvalor.spawners.listeners.SpawnerBreakListener;
import net.selvalor.spawners.listeners.SpawnerSpawnListener;
import net.selvalor.spawners.struct.ftop.FactionsTopManager;
import net.selvalor.spawners.struct.ftop.RecalculationTask;
import net.selvalor.spawners.struct.grinding.GrindingCache;
import net.selvalor.spawners.struct.grinding.GrindingManager;
import net.selvalor.spawners.struct.spawners.SpawnerManager;
import net.selvalor.spawners.utils.ConfigManager;
import net.selvalor.spawners.utils.MobStackerUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SpawnerPlugin extends JavaPlugin {

    private static SpawnerPlugin instance;
    /**
     * Both AFK collections are created near the end of onEnable, so they stay null until then.
     */
    private List<UUID> waitingForAfkGrindingVerification;
    /**
     * Counts, per player UUID, the calls to addPlayerToAfkGrinding since that player's counter was
     * last reset.
     */
    private Map<UUID, Integer> afkGrinders;
    private LanguageHandler languagehandler;
    private ConfigManager configManager;
    private FactionsTopManager factionsTopManager;
    private MobStackerUtils mobStackerUtils;
    private CommandManager commandManager;
    private SpawnerManager spawnerManager;
    private GrindingManager grindingManager;

    /**
     * Static and public, so any class can change this list directly or through the getter.
     */
    public static List<Player> coolDownSpawnerPlace = new ArrayList<>();

    @Override
    public void onEnable() {
        // Set first, so that constructors run later in this method can already reach the plugin
        // through getInstance.
        instance = this;
        this.mobStackerUtils = new MobStackerUtils();
        this.languagehandler = new LanguageHandler(this);
        this.languagehandler.load();
        this.configManager = new ConfigManager(this);
        this.configManager.setupFiles();
        // Built before the commands because CommandAdminFactionsTop and CommandFactionsTop read
        // this manager in their constructors.
        this.factionsTopManager = new FactionsTopManager(this);

        this.commandManager = new CommandManager(this, true);
        // Registers the EntityType resolver before the commands that take an EntityType argument
        // are registered.
        registerCommandParameters();
        this.commandManager.register(new CommandAdminFactionsTop(this), new CommandFactionsTop(this), new CommandAdminSpawner(), new CommandGiveSpawner(), new CommandSplitSpawners(),
                new CommandStackSpawners(), new CommandStopSpawnersPlace());

        this.spawnerManager = new SpawnerManager(this);
        this.spawnerManager.loadAll();
        // Asynchronous, with a first delay of 300 / 5 = 60 ticks (3 s), then a save every 20 * 300
        // = 6000 ticks (5 min), so saveAll runs off the main thread.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, () -> spawnerManager.saveAll(), 300 / 5, 20 * 300);
        // Asynchronous, first run after 100 ticks (5 s), then every 20 * 3600 / 4 = 18000 ticks
        // (15 min).
        new RecalculationTask(this).runTaskTimerAsynchronously(this, 5 * 20, 20 * 3600 / 4);

        this.grindingManager = new GrindingManager();
        // Pays each player's grinding rewards on the main thread every 200 ticks (10 s).
        Bukkit.getScheduler().runTaskTimer(this, () -> grindingManager.getGrindingCacheMap().values().forEach(GrindingCache::claimGrindingRewards), 200, 200);
        registerListeners();
        this.afkGrinders = new HashMap<>();
        this.waitingForAfkGrindingVerification = new ArrayList<>();
        // Runs 20 ticks (1 s) after enable rather than at once.
        Bukkit.getScheduler().runTaskLater(this, MobStackerUtils::onEnable, 20);
    }

    @Override
    public void onDisable() {
        // A final synchronous save, so spawner changes made since the last 5-minute save are
        // written at shutdown.
        this.spawnerManager.saveAll();
        instance = null;
    }

    public void registerListeners() {
        PluginUtils.registerListeners(this, new SpawnerBreakListener(), new CombineSpawnersInventoryListener(), new EntityStackerListener(this),
                new MobSpawnerListener(this), new FtopCommandListener(this), new GrindingGuiClose(), new SpawnerSpawnListener(this));
    }

    private void registerCommandParameters() {
        this.commandManager.getParameterHandler().register(EntityType.class, argument -> {

            // Upper-cased, so "zombie" resolves to ZOMBIE. Names that are not constants resolve to
            // null, which the command answers with its usage.
            EntityType type;
            try {
                type = EntityType.valueOf(String.valueOf(argument).toUpperCase());
            } catch (IllegalArgumentException e) {
                type = null;
            }
            return new TypeResult(type, argument);
        });
    }

    /**
     * Counts one call per player, and on the 5000th call closes the player's inventory and opens
     * the anti-AFK GUI. The counter is reset to 1, not 0, so for example after a GUI opens it
     * takes 4999 more calls, not 5000, to open the next one.
     */
    public void addPlayerToAfkGrinding(Player p) {
        UUID uuid = p.getUniqueId();
        if (afkGrinders.containsKey(uuid)) {
            int amount = afkGrinders.get(uuid);
            afkGrinders.put(uuid, amount + 1);
        } else {
            afkGrinders.put(uuid, 1);
        }
        int amount = afkGrinders.get(uuid);
        if (amount >= 5000) {
            p.closeInventory();
            afkGrinders.put(uuid, 1);
            AntiAFKGrindingGUI antiAFKGrindingGUI = new AntiAFKGrindingGUI(p);
            antiAFKGrindingGUI.getAntiAfkGrindingGui().open(p);
        }
    }


    // Getters
    public LanguageHandler getLanguagehandler() {
        return languagehandler;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public FactionsTopManager getFactionsTopManager() {
        return factionsTopManager;
    }

    public MobStackerUtils getMobStackerUtils() {
        return mobStackerUtils;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public SpawnerManager getSpawnerManager() {
        return spawnerManager;
    }

    public GrindingManager getGrindingManager() {
        return grindingManager;
    }

    public static SpawnerPlugin getInstance() {
        return instance;
    }

    public static List<Player> getCoolDownSpawnerPlace() {
        return coolDownSpawnerPlace;
    }

    public List<UUID> getWaitingForAfkGrindingVerification() {
        return waitingForAfkGrindingVerification;
    }

    public Map<UUID, Integer> getAfkGrinders() {
        return afkGrinders;
    }
}
