// Stand-in for NBT-API's NBTCompound (writes through to the wrapped tag); not shipped with the plugin.
package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

public class NBTCompound {

    final NBTTagCompound tag;

    NBTCompound(NBTTagCompound tag) {
        this.tag = tag;
    }

    public boolean hasKey(String key) {
        return tag.hasKey(key);
    }

    public NBTCompound getCompound(String key) {
        return tag.hasKey(key) ? new NBTCompound(tag.getCompound(key)) : null;
    }

    /**
     * Replaces any existing child with an empty one; NBT-API returns the compound already under
     * the key.
     */
    public NBTCompound addCompound(String key) {
        NBTTagCompound child = new NBTTagCompound();
        tag.set(key, child);
        return new NBTCompound(child);
    }

    public void setString(String key, String value) {
        tag.setString(key, value);
    }

    public String getString(String key) {
        return tag.getString(key);
    }

    public void setInteger(String key, int value) {
        tag.setInt(key, value);
    }

    public int getInteger(String key) {
        return tag.getInt(key);
    }
}
