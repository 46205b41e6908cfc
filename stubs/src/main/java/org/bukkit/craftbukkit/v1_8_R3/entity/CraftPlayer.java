// Stand-in for CraftBukkit's CraftPlayer (1.8.8), plus the actions a connected client performs; not shipped with the plugin.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends CraftEntity.CraftLivingEntity implements Player {

    private final String name;
    private final CraftInventory.PlayerInv inventory = new CraftInventory.PlayerInv(this);
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final List<Sound> sounds = new CopyOnWriteArrayList<>();
    private Inventory openTop;
    private ItemStack cursor;
    private boolean online, op;
    private int exp;

    public CraftPlayer(String name, UUID uuid, Location location) {
        super(location, EntityType.PLAYER, uuid);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    // Prints the text, and its hover text indented below it.
    @SuppressWarnings("deprecation")
    public void sendMessage(BaseComponent component) {
        HoverEvent hover = component.getHoverEvent();
        sendMessage(component.toLegacyText() + (hover == null ? "" : "\n    " + BaseComponent.toLegacyText(hover.getValue()).replace("\n", "\n    ")));
    }

    public List<String> getMessages() {
        return messages;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        System.out.println("[" + name + "] (sound " + sound + ")");
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean hasPermission(String permission) {
        // An op has every permission here; on the real server an op gets only permissions whose
        // default grants them to ops.
        return op || permissions.contains(permission);
    }

    /**
     * Does nothing here; the real method resends the whole inventory to the client.
     */
    public void updateInventory() {
    }

    public void giveExp(int amount) {
        // A plain total here; the real giveExp also raises the player's level and the experience
        // bar.
        exp += amount;
    }

    public int getTotalExperience() {
        return exp;
    }

    public boolean isSleeping() {
        // Always false here, unlike the real method, which reports whether the player is in a bed.
        return false;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }

    // With no GUI open, the view shows the player's own inventory.
    public InventoryView getOpenInventory() {
        return new InventoryView(openTop != null ? openTop : inventory, this);
    }

    public InventoryView openInventory(Inventory top) {
        closeInventory();
        InventoryView view = new InventoryView(top, this);
        if (call(new InventoryOpenEvent(view)).isCancelled()) return null;
        openTop = top;
        top.getViewers().add(this);
        return view;
    }

    public void closeInventory() {
        if (openTop == null) return;
        InventoryView view = getOpenInventory();
        openTop.getViewers().remove(this);
        openTop = null;
        call(new InventoryCloseEvent(view));
    }

    private <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    // "/label args" runs a command after PlayerCommandPreprocessEvent, anything else is said.
    public void chat(String message) {
        if (!message.startsWith("/")) {
            System.out.println("<" + name + "> " + message);
        } else if (!call(new PlayerCommandPreprocessEvent(this, message)).isCancelled()) {
            ((CraftServer) Bukkit.getServer()).dispatchCommand(this, message.substring(1));
        }
    }

    public boolean place(Block block, Block against) {
        ItemStack item = getItemInHand();
        if (item == null) return false;
        Material before = block.getType();
        block.setType(item.getType());
        if (call(new BlockPlaceEvent(block, against, item, this)).isCancelled()) {
            block.setType(before);
            return false;
        }
        ItemStack hand = getItemInHand();
        if (hand != null && hand.getAmount() > 1) hand.setAmount(hand.getAmount() - 1);
        else setItemInHand(null);
        return true;
    }

    public boolean breakBlock(Block block) {
        if (call(new BlockBreakEvent(block, this)).isCancelled()) return false;
        block.setType(Material.AIR);
        return true;
    }

    // Right-clicks the block, or the air when it is null.
    public PlayerInteractEvent interact(Block block) {
        return call(new PlayerInteractEvent(this, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, getItemInHand(), block));
    }

    // One melee hit of 1 damage; at no health left the target dies.
    public EntityDamageByEntityEvent attack(Entity target) {
        EntityDamageByEntityEvent event = call(new EntityDamageByEntityEvent(this, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1));
        if (event.isCancelled()) return event;
        target.setLastDamageCause(event);
        if (target instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) target;
            living.setHealth(Math.max(0, living.getHealth() - event.getDamage()));
            if (living.getHealth() <= 0) target.remove();
        }
        return event;
    }

    // Clicks a slot of the open GUI, else of the player's own inventory.
    public InventoryClickEvent click(int slot) {
        Inventory clicked = openTop != null ? openTop : inventory;
        ItemStack current = clicked.getItem(slot);
        InventoryAction action = cursor == null ? (current == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL)
                : (current == null ? InventoryAction.PLACE_ALL : InventoryAction.SWAP_WITH_CURSOR);
        InventoryClickEvent event = call(new InventoryClickEvent(getOpenInventory(), clicked, slot, action));
        if (!event.isCancelled()) {
            current = clicked.getItem(slot);
            // The cursor and the slot swap whole, so two stacks of the same kind never merge,
            // unlike a real click, which adds the cursor to a matching stack up to its maximum
            // size.
            clicked.setItem(slot, cursor);
            cursor = current;
        }
        return event;
    }
}
