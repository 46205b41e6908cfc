// Stand-in for CraftBukkit's Main (1.8.8): runs the server at 20 ticks a second and acts out one console line at a time; not shipped with the plugin.
package org.bukkit.craftbukkit;

import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import net.coreprotect.CoreProtect;
import net.selvalor.crankedmasks.CrankedMasks;
import net.selvalor.crankedmasks.CrankedMasksAPI;
import net.selvalor.crankedpets.CrankedPets;
import net.selvalor.crankedpets.pets.ExperiencePet;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.cratekeys.CrankedCrateKeysAPI;
import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.customexplosions.listeners.CreeperListener;
import net.selvalor.customexplosions.struct.CreeperTypes;
import net.selvalor.factionlogs.utils.FactionsLogsAPI;
import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.shards.ShardsAPI;
import net.selvalor.shop.ShopPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;

public class Main {

    private static CraftServer server;
    private static World world;

    // What each console line does (besides wait and stop), as a player or the console would.
    private static final Map<String, Consumer<String[]>> verbs = new HashMap<>();

    static {
        verbs.put("join", a -> server.join(a[1]));
        verbs.put("quit", a -> server.quit(a[1]));
        verbs.put("op", a -> player(a[1]).setOp(true));
        verbs.put("perm", a -> player(a[1]).addPermission(a[2]));
        verbs.put("chat", a -> player(a[1]).chat(rest(a, 2)));
        verbs.put("console", a -> server.dispatchCommand(server.getConsoleSender(), rest(a, 1).replaceFirst("^/", "")));
        verbs.put("hold", a -> player(a[1]).getInventory().setHeldItemSlot(num(a, 2)));
        verbs.put("place", a -> player(a[1]).place(block(a, 2), a.length > 7 ? block(a, 5) : world.getBlockAt(num(a, 2), num(a, 3) - 1, num(a, 4))));
        verbs.put("break", a -> player(a[1]).breakBlock(block(a, 2)));
        verbs.put("click", a -> player(a[1]).interact(a.length > 4 ? block(a, 2) : null));
        verbs.put("hit", a -> player(a[1]).attack(world.getEntities().stream().filter(entity -> entity.getEntityId() == num(a, 2)).findFirst().get()));
        verbs.put("slot", a -> player(a[1]).click(num(a, 2)));
        verbs.put("close", a -> player(a[1]).closeInventory());
        verbs.put("spawn", a -> world.spawnFromSpawner(block(a, 1)));
        verbs.put("tnt", a -> world.explode(world.spawnEntity(center(a), EntityType.PRIMED_TNT)));
        verbs.put("creeper", a -> {
            Entity creeper = world.spawnEntity(center(a), EntityType.CREEPER);
            if (a.length > 4) CreeperListener.creepers.put(creeper.getUniqueId(), CreeperTypes.valueOf(a[4].toUpperCase()));
            world.explode(creeper);
        });
        verbs.put("inv", a -> inv(player(a[1])));
        verbs.put("block", a -> System.out.println(block(a, 1)));
        verbs.put("entities", a -> world.getEntities().forEach(entity -> System.out.println(text(entity))));
        verbs.put("player", a -> show(server.getOfflinePlayer(a[1])));
        verbs.put("faction", a -> {
            if (a[1].equals("create")) Faction.create(a[2]);
            else if (a[1].equals("join")) FPlayers.getInstance().getByPlayer(player(a[3])).setFaction(Faction.getByTag(a[2]));
            else Faction.getByTag(a[2]).claim(world.getChunkAt(num(a, 3) >> 4, num(a, 4) >> 4));
        });
        verbs.put("money", a -> EconomyUtils.depositBalance(server.getOfflinePlayer(a[1]), Double.parseDouble(a[2])));
        verbs.put("price", a -> ShopPlugin.getShopHandler().setPrice(Material.valueOf(a[1].toUpperCase()), Double.parseDouble(a[2])));
        verbs.put("mask", a -> CrankedMasksAPI.equipMask(player(a[1]), CrankedMasks.getInstance().getMasksRegister().getMaskFromID(a[2])));
        verbs.put("pet", a -> {
            ExperiencePet pet = (ExperiencePet) CrankedPets.getInstance().getPetRegister().getPetFromID("experience");
            pet.getPlayersUsingExpPet().add(player(a[1]).getUniqueId());
            pet.setExpMultiplier(Double.parseDouble(a[2]));
        });
        verbs.put("logs", a -> FactionsLogsAPI.getLogs(Faction.getByTag(a[1]).getId()).forEach(System.out::println));
        verbs.put("coreprotect", a -> CoreProtect.getInstance().getAPI().getLogs().forEach(System.out::println));
    }

    /**
     * CraftBukkit's main parses server options; here the only argument is the data folder, which
     * defaults to the working directory.
     */
    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : ".");
        File plugins = new File(dir, "plugins");
        plugins.mkdirs();
        server = new CraftServer();
        world = server.getWorld("world");
        // Blocks come from a plain text file rather than the world's region files.
        world.load(new File(dir, "world.txt"));
        server.loadPlugins(plugins);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        }).start();
        System.out.println("Done. One verb a line; 'stop' or end of input stops the server.");
        long next = System.nanoTime();
        int waiting = 0;
        while (true) {
            server.tick();
            if (waiting > 0) waiting--;
            while (waiting == 0 && !lines.isEmpty()) {
                String line = lines.poll().trim();
                if (line.equals("stop")) {
                    server.disablePlugins();
                    server.awaitAsync();
                    world.save(new File(dir, "world.txt"));
                    System.exit(0);
                }
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                String[] a = line.split("\\s+");
                try {
                    if (a[0].equals("wait")) waiting = num(a, 1);
                    else verbs.getOrDefault(a[0], x -> System.out.println("Unknown verb: " + a[0])).accept(a);
                } catch (Exception e) {
                    System.out.println("Error: " + e);
                }
            }
            next += 50_000_000L;
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
        }
    }

    private static String rest(String[] a, int from) {
        return String.join(" ", Arrays.copyOfRange(a, from, a.length));
    }

    private static int num(String[] a, int index) {
        return Integer.parseInt(a[index]);
    }

    private static CraftPlayer player(String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private static Block block(String[] a, int from) {
        return world.getBlockAt(num(a, from), num(a, from + 1), num(a, from + 2));
    }

    private static Location center(String[] a) {
        return new Location(world, num(a, 1) + 0.5, num(a, 2), num(a, 3) + 0.5);
    }

    private static void inv(CraftPlayer player) {
        System.out.println(player.getName() + ": held slot " + player.getInventory().getHeldItemSlot() + ", cursor " + text(player.getItemOnCursor()));
        Inventory top = player.getOpenInventory().getTopInventory();
        if (top != player.getInventory()) {
            System.out.println("open: " + ChatColor.stripColor(top.getTitle()));
            items(top);
        }
        System.out.println("inventory:");
        items(player.getInventory());
    }

    private static void items(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) System.out.println("  " + i + ": " + text(inventory.getItem(i)));
        }
    }

    private static String text(Object item) {
        return item == null ? "empty" : ChatColor.stripColor(item.toString());
    }

    private static void show(CraftPlayer player) {
        UUID uuid = player.getUniqueId();
        StringBuilder keys = new StringBuilder();
        for (CrateKeyType type : CrateKeyType.values()) keys.append(' ').append(type).append('=').append(CrankedCrateKeysAPI.getKeys(uuid, type));
        System.out.println(player.getName() + ": balance " + EconomyUtils.getBalance(player) + ", exp " + player.getTotalExperience()
                + ", keys" + keys + ", shards " + ShardsAPI.getShards(uuid) + ", exp gained " + LeaderboardsAPI.getPlayerStats(uuid).getEXPGained()
                + ", mobs killed " + LeaderboardsAPI.getPlayerStats(uuid).getMobsKilled());
    }
}
