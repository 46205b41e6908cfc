// Stand-in for CrankedUtils' EntityUtils; not shipped with the plugin.
package net.selvalor.crankedutils.utils;

import org.bukkit.entity.EntityType;

public class EntityUtils {

    public static String getEntityName(EntityType type) {
        StringBuilder name = new StringBuilder();
        for (String word : type.name().split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return name.toString();
    }
}
