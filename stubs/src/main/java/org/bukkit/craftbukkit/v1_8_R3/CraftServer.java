// Stand-in for CraftBukkit's CraftServer (1.8.8); not shipped with the plugin.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {

    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
    }

    private final Logger logger = Logger.getLogger("Minecraft");
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final World world = new World("world");
    private final Map<String, CraftPlayer> players = new ConcurrentHashMap<>();
    private final Console console = new Console();

    public CraftServer() {
        Bukkit.setServer(this);
    }

    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    public CraftScheduler getScheduler() {
        return scheduler;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    public Logger getLogger() {
        return logger;
    }

    public Console getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public List<World> getWorlds() {
        return Arrays.asList(world);
    }

    public CraftPlayer getPlayer(String name) {
        // Only an exact, case-insensitive name finds a player here; the real getPlayer(String)
        // also accepts the start of an online player's name and returns the closest match.
        CraftPlayer player = players.get(name.toLowerCase());
        return player != null && player.isOnline() ? player : null;
    }

    public CraftPlayer getPlayer(UUID uuid) {
        for (CraftPlayer player : getOnlinePlayers()) {
            if (player.getUniqueId().equals(uuid)) return player;
        }
        return null;
    }

    public List<CraftPlayer> getOnlinePlayers() {
        return players.values().stream().filter(CraftPlayer::isOnline).collect(Collectors.toList());
    }

    // Every player ever asked for is kept, so one name is one player object, online or not.
    public CraftPlayer getOfflinePlayer(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return players.computeIfAbsent(name.toLowerCase(), key -> new CraftPlayer(name, uuid, new Location(world, 0.5, 64, 0.5)));
    }

    public int broadcastMessage(String message) {
        List<CraftPlayer> online = getOnlinePlayers();
        online.forEach(player -> player.sendMessage(message));
        return online.size();
    }

    public CraftPlayer join(String name) {
        CraftPlayer player = getOfflinePlayer(name);
        if (player.isOnline()) return player;
        player.setOnline(true);
        world.getEntities().add(player);
        System.out.println(name + " joined the game");
        return player;
    }

    public void quit(String name) {
        CraftPlayer player = getPlayer(name);
        if (player == null) return;
        player.closeInventory();
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.setOnline(false);
        world.getEntities().remove(player);
        System.out.println(name + " left the game");
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        Command command = commandMap.getCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin", e);
            sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
        }
        return true;
    }

    public void tick() {
        scheduler.tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    public void awaitAsync() {
        scheduler.awaitAsync();
    }

    public void loadPlugins(File pluginsDir) {
        // Jars are loaded in the order listFiles gives them, with no sorting by the depend and
        // softdepend entries of plugin.yml, which the real server uses to load dependencies first.
        File[] jars = pluginsDir.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars) {
            try {
                loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()), pluginsDir);
            } catch (Exception e) {
                logger.log(Level.SEVERE, "Could not load '" + jar + "'", e);
            }
        }
    }

    // Loads and enables the plugin whose plugin.yml the loader holds (the class path in tests); its data folder is in pluginsDir.
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsDir) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).newInstance();
        plugin.init(name, new File(pluginsDir, name), loader);
        logger.info("Enabling " + name + " v" + description.get("version"));
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public void disablePlugins() {
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) {
            logger.info("Disabling " + plugins[i].getName());
            pluginManager.disablePlugin((JavaPlugin) plugins[i]);
        }
    }

    public static class Console implements ConsoleCommandSender {

        private final List<String> messages = new CopyOnWriteArrayList<>();

        public void sendMessage(String message) {
            messages.add(message);
            System.out.println("[Console] " + ChatColor.stripColor(message));
        }

        public List<String> getMessages() {
            return messages;
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    }
}
