// Stand-in for CraftBukkit's CraftInventory (1.8.8); not shipped with the plugin.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements Inventory {

    private final InventoryHolder holder;
    private final InventoryType type;
    private final ItemStack[] items;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            // Each stack goes whole into the first empty slot; the real addItem first tops up
            // partial stacks of the same kind and splits stacks by maximum stack size.
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) left.put(i, add[i]);
            else items[slot] = add[i].clone();
        }
        return left;
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (item.equals(items[i])) items[i] = null;
        }
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public InventoryType getType() {
        return type;
    }

    public List<HumanEntity> getViewers() {
        return viewers;
    }

    public String getTitle() {
        return title;
    }

    public static class PlayerInv extends CraftInventory implements PlayerInventory {

        private int held;

        public PlayerInv(HumanEntity owner) {
            super(owner, InventoryType.PLAYER, 36, "container.inventory");
        }

        public ItemStack getItemInHand() {
            return getItem(held);
        }

        public void setItemInHand(ItemStack item) {
            setItem(held, item);
        }

        public int getHeldItemSlot() {
            return held;
        }

        public void setHeldItemSlot(int slot) {
            // No range check here; the real setHeldItemSlot accepts only 0 to 8.
            held = slot;
        }
    }
}
