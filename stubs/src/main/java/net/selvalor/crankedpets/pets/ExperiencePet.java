// Stand-in for CrankedPets' ExperiencePet; not shipped with the plugin.
package net.selvalor.crankedpets.pets;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ExperiencePet extends Pet {

    private final Set<UUID> playersUsingExpPet = ConcurrentHashMap.newKeySet();
    private double expMultiplier = 1;

    public Set<UUID> getPlayersUsingExpPet() {
        return playersUsingExpPet;
    }

    public double getExpMultiplier() {
        return expMultiplier;
    }

    public void setExpMultiplier(double expMultiplier) {
        this.expMultiplier = expMultiplier;
    }
}
