// Stand-in for StorageUtils' SaveLoadManager (JSON file per key); not shipped with the plugin.
package net.selvalor.storageutils.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.Plugin;

public class SaveLoadManager<T extends KeyToSave> {

    private final Map<String, T> cache = new ConcurrentHashMap<>();
    private final Gson gson;
    private final File folder;
    private final Class<T> type;

    public SaveLoadManager(Plugin plugin, Gson gson, String path, Class<T> type) {
        this.gson = gson;
        this.folder = new File(plugin.getDataFolder(), path);
        this.type = type;
    }

    public void addToCache(T value) {
        cache.put(value.getKey(), value);
    }

    public void removeFromCache(T value) {
        cache.remove(value.getKey());
    }

    public T getFromCache(String key) {
        return cache.get(key);
    }

    public boolean containsKey(String key) {
        return cache.containsKey(key);
    }

    public Collection<T> getCacheValues() {
        return cache.values();
    }

    public synchronized void saveAll() {
        Map<String, T> entries = new HashMap<>(cache);
        folder.mkdirs();
        try {
            for (File file : files()) {
                if (!entries.containsKey(key(file))) Files.delete(file.toPath());
            }
            for (Map.Entry<String, T> entry : entries.entrySet()) {
                Files.write(new File(folder, entry.getKey() + ".json").toPath(), gson.toJson(entry.getValue()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void loadAll() {
        try {
            for (File file : files()) {
                T value = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
                value.setKey(key(file));
                cache.put(key(file), value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File[] files() {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        return files == null ? new File[0] : files;
    }

    private static String key(File file) {
        return file.getName().substring(0, file.getName().length() - 5);
    }
}
