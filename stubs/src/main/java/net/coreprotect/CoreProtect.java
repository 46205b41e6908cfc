// Stand-in for the CoreProtect plugin; not shipped with the plugin.
package net.coreprotect;

public class CoreProtect {

    private static final CoreProtect instance = new CoreProtect();
    private final CoreProtectAPI api = new CoreProtectAPI();

    public static CoreProtect getInstance() {
        return instance;
    }

    public CoreProtectAPI getAPI() {
        return api;
    }
}
