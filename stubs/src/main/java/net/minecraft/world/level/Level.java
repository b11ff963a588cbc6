// Stand-in for Minecraft 1.20.1: what a level answers about its blocks, time and sky.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public static final int MIN_Y = -64, MAX_Y = 320;
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public boolean m_5776_() { return clientSide; }
    public DamageSources m_269111_() { return DAMAGE_SOURCES; }

    public abstract long m_46467_();

    public abstract BlockState m_8055_(BlockPos pos);

    public abstract BlockEntity m_7702_(BlockPos pos);

    public abstract boolean m_46597_(BlockPos pos, BlockState state);

    public abstract void removeBlockEntity(BlockPos pos);

    /** The y just above the highest block with collision in the column (fluids count too). */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The type is ignored and each call rescans the column; Minecraft reads a stored heightmap
        // instead.
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            if (m_8055_(new BlockPos(x, y, z)).m_60734_().hasCollision()) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    public boolean m_45527_(BlockPos pos) {
        // Compared against that scan, where Minecraft checks whether the position gets full sky
        // light.
        return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
