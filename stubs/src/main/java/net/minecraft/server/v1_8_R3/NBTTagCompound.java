// Stand-in for the 1.8.8 server's NBTTagCompound; not shipped with the plugin.
package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {

    private final Map<String, Object> map = new LinkedHashMap<>();

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void setBoolean(String key, boolean value) {
        map.put(key, value);
    }

    public void setInt(String key, int value) {
        map.put(key, value);
    }

    /**
     * A missing key throws here, while the server's getInt returns 0.
     */
    public int getInt(String key) {
        return (Integer) map.get(key);
    }

    public void set(String key, NBTTagCompound value) {
        map.put(key, value);
    }

    /**
     * A missing key gives null here, while the server returns a new empty compound.
     */
    public NBTTagCompound getCompound(String key) {
        return (NBTTagCompound) map.get(key);
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    public void remove(String key) {
        map.remove(key);
    }

    @Override
    public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        map.forEach((key, value) -> copy.map.put(key, value instanceof NBTTagCompound ? ((NBTTagCompound) value).clone() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map);
    }

    @Override
    public String toString() {
        return map.toString().replace('=', ':').replace(", ", ",");
    }
}
