// Stand-in for the StorageUtils plugin; not shipped with the plugin.
package net.selvalor.storageutils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.bukkit.Location;

public class StorageUtils {

    private static final StorageUtils instance = new StorageUtils();

    // Locations are carried by the entry's key, so Gson leaves them out.
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes field) {
            return false;
        }

        public boolean shouldSkipClass(Class<?> type) {
            return type == Location.class;
        }
    }).create();

    public static StorageUtils getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
