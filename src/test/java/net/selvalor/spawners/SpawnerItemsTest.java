/*
 * Drives the spawner-item commands and listeners the way a player would: it sends chat commands,
 * clicks slots and interacts, then reads the results back through ItemSpawner's getters, the
 * player's inventory and the server's dropped items. A spawner item carries two separate
 * quantities. One is the count stored on the item, which getSpawnerAmount reads. The other is the
 * ordinary stack size set with setAmount. Several tests check that commands refuse items whose
 * stack size is above one. Filling slots 0 to 35 with stone is how the tests reach the overflow
 * path, where the result is dropped instead of given.
 */
package net.selvalor.spawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Give, split, stack, item info and combine. */
class SpawnerItemsTest extends PluginTestBase {

    @Test
    void giveSpawnerHandsOverATypedCountedItemOrDropsIt() {
        CraftPlayer admin = op("Admin");
        CraftPlayer steve = server.join("Steve");
        // The type is given lower case with an underscore and the amount last. The display name
        // below shows the type spelled out as "Cave Spider" with the stored count in brackets.
        admin.chat("/givespawner Steve cave_spider 5");

        ItemStack item = steve.getInventory().getItem(0);
        assertEquals("Cave Spider Spawner (5x)", ChatColor.stripColor(item.getItemMeta().getDisplayName()));
        assertEquals(EntityType.CAVE_SPIDER, ItemSpawner.getEntityTypeFromItem(item));
        assertEquals(5, ItemSpawner.getSpawnerAmount(item));
        // The confirmation writes the type as "CaveSpider", unlike the display name, so this test
        // pins both spellings.
        assertTrue(said(admin, "Given Steve 5x CaveSpider Spawners."));

        // Stone in all 36 main-inventory slots leaves no room, so the next give has to fall back
        // to dropping the item in the world.
        for (int slot = 0; slot < 36; slot++) {
            steve.getInventory().setItem(slot, new ItemStack(Material.STONE));
        }
        // The plural alias is sent with no amount, and the dropped item checked below shows that
        // the count then defaults to 1.
        admin.chat("/givespawners Steve blaze");
        assertEquals(1, drops().size());
        assertEquals(EntityType.BLAZE, ItemSpawner.getEntityTypeFromItem(drops().get(0)));
        assertEquals(1, ItemSpawner.getSpawnerAmount(drops().get(0)));
    }

    @Test
    void giveSpawnerNeedsPermissionAndFullUsage() {
        CraftPlayer steve = server.join("Steve");
        // Steve is not op yet, so the command is refused before any argument is read.
        steve.chat("/givespawner Steve zombie 5");
        assertTrue(said(steve, "You don't have permission"));

        steve.setOp(true);
        // With the type and amount missing, only the usage line comes back and nothing is handed
        // over, so slot 0 stays empty.
        steve.chat("/givespawner Steve");
        assertTrue(said(steve, "Usage: /givespawner [IGN] [Type] [Amount]"));
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void splitSpawnerMovesTheCountToANewItem() {
        CraftPlayer steve = server.join("Steve");
        steve.setItemInHand(ItemSpawner.getItem(EntityType.BLAZE, 10));
        // Splitting 3 off a count of 10 leaves 7 on the held item and creates a new Blaze item
        // with count 3. It lands in slot 1 because the held item takes slot 0.
        steve.chat("/splitspawner 3");

        assertEquals(7, ItemSpawner.getSpawnerAmount(steve.getItemInHand()));
        assertEquals(3, ItemSpawner.getSpawnerAmount(steve.getInventory().getItem(1)));
        assertEquals(EntityType.BLAZE, ItemSpawner.getEntityTypeFromItem(steve.getInventory().getItem(1)));

        // Slot 0, the held slot, stays free, so the next split still works on the held item but
        // has nowhere to put the new part. Splitting 2 off 7 leaves 5 in hand and drops the 2.
        for (int slot = 1; slot < 36; slot++) {
            steve.getInventory().setItem(slot, new ItemStack(Material.STONE));
        }
        steve.chat("/splitspawner 2");
        assertEquals(5, ItemSpawner.getSpawnerAmount(steve.getItemInHand()));
        assertEquals(2, ItemSpawner.getSpawnerAmount(drops().get(0)));
    }

    @Test
    void splitSpawnerRefusesZeroTheWholeCountAndOtherItems() {
        CraftPlayer steve = server.join("Steve");
        steve.setItemInHand(ItemSpawner.getItem(EntityType.BLAZE, 10));
        // A count of 0 is refused through the plural alias.
        steve.chat("/splitspawners 0");
        assertTrue(said(steve, "You cannot split 0 or less spawners"));
        // Splitting off the whole count is refused too; the count must be strictly lower. The two
        // assertions after this show that neither refusal changed the held item or created a new
        // one.
        steve.chat("/splitspawner 10");
        assertTrue(said(steve, "You have to choose a count lower than the spawner count."));
        assertEquals(10, ItemSpawner.getSpawnerAmount(steve.getItemInHand()));
        assertNull(steve.getInventory().getItem(1));

        // This is one item with stored count 10 but stack size 2. The split is refused and the
        // stack is left at 2 with no new item.
        ItemStack two = ItemSpawner.getItem(EntityType.BLAZE, 10);
        two.setAmount(2);
        steve.setItemInHand(two);
        steve.chat("/splitspawner 3");
        assertTrue(said(steve, "You cannot split stacked spawners, type /stackspawners first."));
        assertEquals(2, steve.getItemInHand().getAmount());
        assertNull(steve.getInventory().getItem(1));

        // A plain spawner block item with no stored type is rejected as not a valid spawner.
        steve.setItemInHand(new ItemStack(Material.MOB_SPAWNER));
        steve.chat("/splitspawner 1");
        assertTrue(said(steve, "That is not a valid spawner!"));
    }

    @Test
    void stackSpawnerMergesEveryItemOfAType() {
        CraftPlayer steve = server.join("Steve");
        // The three-item stack of count 4 adds 12 and the two single items add 2 each, so the
        // Zombie total is 16 on one item. The Blaze item keeps its 5 and the stone is not touched.
        ItemStack threeOfFour = ItemSpawner.getItem(EntityType.ZOMBIE, 4);
        threeOfFour.setAmount(3);
        steve.getInventory().setItem(0, threeOfFour);
        steve.getInventory().setItem(1, ItemSpawner.getItem(EntityType.ZOMBIE, 2));
        steve.getInventory().setItem(2, ItemSpawner.getItem(EntityType.ZOMBIE, 2));
        steve.getInventory().setItem(3, ItemSpawner.getItem(EntityType.BLAZE, 5));
        steve.getInventory().setItem(4, new ItemStack(Material.STONE));
        steve.chat("/stackspawners");

        // Counts the spawner-material items left and records the stored count per type. Only one
        // item per type should remain, so the value recorded last is the merged one.
        int zombies = 0;
        int blazes = 0;
        int spawnerItems = 0;
        for (ItemStack item : steve.getInventory().getContents()) {
            if (item == null || item.getType() != Material.MOB_SPAWNER) continue;
            spawnerItems++;
            if (ItemSpawner.getEntityTypeFromItem(item) == EntityType.ZOMBIE) zombies = ItemSpawner.getSpawnerAmount(item);
            if (ItemSpawner.getEntityTypeFromItem(item) == EntityType.BLAZE) blazes = ItemSpawner.getSpawnerAmount(item);
        }
        assertEquals(2, spawnerItems);
        assertEquals(16, zombies);
        assertEquals(5, blazes);
        assertEquals(Material.STONE, steve.getInventory().getItem(4).getType());
        assertTrue(said(steve, "Stacked all the spawners in your inventory."));
    }

    @Test
    void stackSpawnerWithoutSpawnersSaysSo() {
        CraftPlayer steve = server.join("Steve");
        // A spawner item with no stored type is not a valid spawner, so nothing is stacked and the
        // item stays as it was.
        steve.getInventory().setItem(0, new ItemStack(Material.MOB_SPAWNER));
        steve.chat("/stackspawner");
        assertTrue(said(steve, "Could not find valid spawners to stack."));
        assertEquals(Material.MOB_SPAWNER, steve.getInventory().getItem(0).getType());
    }

    @Test
    void rightClickingTheAirShowsTheHeldSpawner() {
        CraftPlayer steve = server.join("Steve");
        steve.setItemInHand(ItemSpawner.getItem(EntityType.SKELETON, 4));
        // Interacting with no block stands for right-clicking the air, which reports the held
        // item's type and stored count in chat.
        steve.interact(null);
        assertTrue(said(steve, "Type: Skeleton"));
        assertTrue(said(steve, "Amount: 4"));
    }

    @Test
    void clickingASpawnerItemOntoAnotherCombinesThem() {
        CraftPlayer steve = server.join("Steve");
        steve.getInventory().setItem(0, ItemSpawner.getItem(EntityType.ZOMBIE, 3));
        steve.getInventory().setItem(1, ItemSpawner.getItem(EntityType.ZOMBIE, 4));
        // The first click picks up the 3-count item onto the cursor. The second drops it onto the
        // 4-count item of the same type and merges them into 7, leaving the cursor and slot 0
        // empty.
        steve.click(0);
        steve.click(1);

        assertNull(steve.getItemOnCursor());
        assertNull(steve.getInventory().getItem(0));
        assertEquals(7, ItemSpawner.getSpawnerAmount(steve.getInventory().getItem(1)));
    }

    @Test
    void stacksOfItemsAndOtherTypesAreNotCombined() {
        CraftPlayer steve = server.join("Steve");
        ItemStack two = ItemSpawner.getItem(EntityType.ZOMBIE, 4);
        two.setAmount(2);
        steve.getInventory().setItem(0, ItemSpawner.getItem(EntityType.ZOMBIE, 3));
        steve.getInventory().setItem(1, two);
        steve.getInventory().setItem(2, ItemSpawner.getItem(EntityType.BLAZE, 5));
        // The single 3-count item on the cursor is refused against the two-item stack. The cursor
        // then holds the stack of 2, so the click went ahead as an ordinary swap.
        steve.click(0);
        steve.click(1);
        assertTrue(said(steve, "You cannot stack stacked spawners, type /stackspawners"));
        assertEquals(2, steve.getItemOnCursor().getAmount());

        // Clicking slot 1 again swaps back, so the cursor holds the single 3-count Zombie.
        // Dropping it onto the Blaze item only swaps them, leaving the Zombie with count 3 in slot
        // 2 and the Blaze on the cursor, because items of different types are not combined.
        steve.click(1);
        steve.click(2);
        assertEquals(EntityType.BLAZE, ItemSpawner.getEntityTypeFromItem(steve.getItemOnCursor()));
        assertEquals(3, ItemSpawner.getSpawnerAmount(steve.getInventory().getItem(2)));
    }
}
