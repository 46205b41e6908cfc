/*
 * Registers a named cooldown, spawner-cooldown, with a duration value of 500.
 */
package net.selvalor.spawners.data.spawners;

import net.selvalor.crankedutils.utils.cache.cooldown.CurrentCooldown;

public class SpawnerPlaceCooldown extends CurrentCooldown {

    public SpawnerPlaceCooldown() {
        super("spawner-cooldown", 500L);
    }

}
