// Stand-in for the Shop plugin (sell prices per material); not shipped with the plugin.
package net.selvalor.shop;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ShopPlugin {

    private static final ShopHandler shopHandler = new ShopHandler();

    public static ShopHandler getShopHandler() {
        return shopHandler;
    }

    public static class ShopHandler {

        private final Map<Material, Double> prices = new ConcurrentHashMap<>();

        public double getSellPrice(ItemStack item) {
            return item == null ? 0 : prices.getOrDefault(item.getType(), 0D) * item.getAmount();
        }

        public void setPrice(Material material, double price) {
            prices.put(material, price);
        }
    }
}
