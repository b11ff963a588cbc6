// Stand-in for Minecraft 1.20.1: the level's damage sources.
package net.minecraft.world.damagesource;

public class DamageSources {
    private static final DamageSource MAGIC = new DamageSource("magic");

    public DamageSource m_269425_() {
        return MAGIC;
    }
}
