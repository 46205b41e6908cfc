// Stand-in for the CrankedPets plugin (pets by id); not shipped with the plugin.
package net.selvalor.crankedpets;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.selvalor.crankedpets.pets.ExperiencePet;
import net.selvalor.crankedpets.pets.Pet;

public class CrankedPets {

    private static final CrankedPets instance = new CrankedPets();
    private final PetRegister petRegister = new PetRegister();

    public static CrankedPets getInstance() {
        return instance;
    }

    public PetRegister getPetRegister() {
        return petRegister;
    }

    public static class PetRegister {

        private final Map<String, Pet> pets = new ConcurrentHashMap<>();

        public Pet getPetFromID(String id) {
            return pets.computeIfAbsent(id, key -> key.equals("experience") ? new ExperiencePet() : new Pet());
        }
    }
}
