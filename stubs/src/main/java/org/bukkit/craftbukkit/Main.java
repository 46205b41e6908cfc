// Stand-in for CraftBukkit's Main (1.8.8): runs the server at 20 ticks a second and acts out one console line at a time; not shipped with the plugin.
package org.bukkit.craftbukkit;

import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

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
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Main {

    private static CraftServer server;
    private static World world;

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : ".");
        File plugins = new File(dir, "plugins");
        plugins.mkdirs();
        server = new CraftServer();
        world = server.getWorld("world");
        world.load(new File(dir, "world.txt"));
        server.loadPlugins(plugins);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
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
                try {
                    waiting = run(line.split("\\s+"));
                } catch (Exception e) {
                    System.out.println("Error: " + e);
                }
            }
            next += 50_000_000L;
            long sleep = next - System.nanoTime();
            if (sleep > 0) Thread.sleep(sleep / 1_000_000L);
        }
    }

    // Acts out one line; returns the ticks to let pass before the next one.
    private static int run(String[] a) {
        String verb = a[0];
        if (verb.equals("wait")) return Integer.parseInt(a[1]);
        if (verb.equals("join")) server.join(a[1]);
        else if (verb.equals("quit")) server.quit(a[1]);
        else if (verb.equals("op")) player(a[1]).setOp(true);
        else if (verb.equals("perm")) player(a[1]).addPermission(a[2]);
        else if (verb.equals("chat")) player(a[1]).chat(rest(a, 2));
        else if (verb.equals("console")) server.dispatchCommand(server.getConsoleSender(), rest(a, 1).replaceFirst("^/", ""));
        else if (verb.equals("hold")) player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
        else if (verb.equals("place")) player(a[1]).place(block(a, 2), a.length > 7 ? block(a, 5) : world.getBlockAt(num(a, 2), num(a, 3) - 1, num(a, 4)));
        else if (verb.equals("break")) player(a[1]).breakBlock(block(a, 2));
        else if (verb.equals("click")) player(a[1]).interact(a.length > 4 ? block(a, 2) : null);
        else if (verb.equals("hit")) player(a[1]).attack(entity(num(a, 2)));
        else if (verb.equals("slot")) player(a[1]).click(num(a, 2));
        else if (verb.equals("close")) player(a[1]).closeInventory();
        else if (verb.equals("spawn")) world.spawnFromSpawner(block(a, 1));
        else if (verb.equals("tnt")) world.explode(world.spawnEntity(center(a), EntityType.PRIMED_TNT));
        else if (verb.equals("creeper")) {
            Entity creeper = world.spawnEntity(center(a), EntityType.CREEPER);
            if (a.length > 4) CreeperListener.creepers.put(creeper.getUniqueId(), CreeperTypes.valueOf(a[4].toUpperCase()));
            world.explode(creeper);
        } else if (verb.equals("inv")) inv(player(a[1]));
        else if (verb.equals("block")) System.out.println(block(a, 1));
        else if (verb.equals("entities")) world.getEntities().forEach(entity -> System.out.println(text(entity)));
        else if (verb.equals("player")) show(server.getOfflinePlayer(a[1]));
        else if (verb.equals("faction") && a[1].equals("create")) Faction.create(a[2]);
        else if (verb.equals("faction") && a[1].equals("join")) FPlayers.getInstance().getByPlayer(player(a[3])).setFaction(Faction.getByTag(a[2]));
        else if (verb.equals("faction")) Faction.getByTag(a[2]).claim(world.getChunkAt(num(a, 3) >> 4, num(a, 4) >> 4));
        else if (verb.equals("money")) EconomyUtils.depositBalance(server.getOfflinePlayer(a[1]), Double.parseDouble(a[2]));
        else if (verb.equals("price")) ShopPlugin.getShopHandler().setPrice(Material.valueOf(a[1].toUpperCase()), Double.parseDouble(a[2]));
        else if (verb.equals("mask")) CrankedMasksAPI.equipMask(player(a[1]), CrankedMasks.getInstance().getMasksRegister().getMaskFromID(a[2]));
        else if (verb.equals("pet")) {
            ExperiencePet pet = (ExperiencePet) CrankedPets.getInstance().getPetRegister().getPetFromID("experience");
            pet.getPlayersUsingExpPet().add(player(a[1]).getUniqueId());
            pet.setExpMultiplier(Double.parseDouble(a[2]));
        } else if (verb.equals("logs")) FactionsLogsAPI.getLogs(Faction.getByTag(a[1]).getId()).forEach(System.out::println);
        else if (verb.equals("coreprotect")) CoreProtect.getInstance().getAPI().getLogs().forEach(System.out::println);
        else System.out.println("Unknown verb: " + verb);
        return 0;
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

    private static Entity entity(int id) {
        for (Entity entity : world.getEntities()) {
            if (entity.getEntityId() == id) return entity;
        }
        throw new IllegalArgumentException("No entity #" + id);
    }

    private static void inv(CraftPlayer player) {
        System.out.println(player.getName() + ": held slot " + player.getInventory().getHeldItemSlot() + ", cursor " + text(player.getItemOnCursor()));
        Inventory top = player.getOpenInventory().getTopInventory();
        if (top.getType() != InventoryType.CRAFTING) {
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

    private static void show(OfflinePlayer player) {
        UUID uuid = player.getUniqueId();
        StringBuilder keys = new StringBuilder();
        for (CrateKeyType type : CrateKeyType.values()) keys.append(' ').append(type).append('=').append(CrankedCrateKeysAPI.getKeys(uuid, type));
        System.out.println(player.getName() + ": balance " + EconomyUtils.getBalance(player) + ", exp " + ((Player) player).getTotalExperience()
                + ", keys" + keys + ", shards " + ShardsAPI.getShards(uuid) + ", exp gained " + LeaderboardsAPI.getPlayerStats(uuid).getEXPGained()
                + ", mobs killed " + LeaderboardsAPI.getPlayerStats(uuid).getMobsKilled());
    }
}
