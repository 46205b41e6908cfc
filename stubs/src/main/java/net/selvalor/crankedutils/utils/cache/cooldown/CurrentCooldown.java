// Stand-in for CrankedUtils' CurrentCooldown; not shipped with the plugin.
package net.selvalor.crankedutils.utils.cache.cooldown;

public class CurrentCooldown {

    protected final String name;
    protected final long length;

    public CurrentCooldown(String name, long length) {
        this.name = name;
        this.length = length;
    }
}
