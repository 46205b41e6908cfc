// Stand-in for the CrankedMasks plugin (masks by id); not shipped with the plugin.
package net.selvalor.crankedmasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrankedMasks {

    private static final CrankedMasks instance = new CrankedMasks();
    private final MasksRegister masksRegister = new MasksRegister();

    public static CrankedMasks getInstance() {
        return instance;
    }

    public MasksRegister getMasksRegister() {
        return masksRegister;
    }

    public static class MasksRegister {

        private final Map<String, Mask> masks = new ConcurrentHashMap<>();

        public Mask getMaskFromID(String id) {
            return masks.computeIfAbsent(id, key -> new Mask());
        }
    }

    public static class Mask {
    }
}
