// Stand-in for Minecraft 1.20.1: the particle types the mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("minecraft:large_smoke");
    public static final SimpleParticleType f_123769_ = new SimpleParticleType("minecraft:splash");
}
