// Stand-in for StorageUtils' KeyToSave; not shipped with the plugin.
package net.selvalor.storageutils.utils;

public interface KeyToSave {

    String getKey();

    void setKey(String key);
}
