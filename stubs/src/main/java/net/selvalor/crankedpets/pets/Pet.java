// Stand-in for CrankedPets' Pet base type; not shipped with the plugin.
package net.selvalor.crankedpets.pets;

public class Pet {
}
