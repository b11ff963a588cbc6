// Stand-in for Minecraft 1.20.1: the potions the mod reads.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion f_43599_ = new Potion("water");
}
