// Stand-in for Minecraft 1.20.1: the client's level, reading the server level's blocks and counting the particles added to it.
package net.minecraft.client.multiplayer;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Level server;
    /** Particles added since the last summary, by type. */
    public final Map<String, Integer> particlesAdded = new TreeMap<>();

    public ClientLevel(Level server) {
        super(server.m_46472_(), true);
        this.server = server;
    }

    @Override
    public long m_46467_() { return server.m_46467_(); }

    @Override
    public BlockState m_8055_(BlockPos pos) { return server.m_8055_(pos); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return server.m_7702_(pos); }

    /** The client's blocks follow the server's; it changes none itself. */
    @Override
    public boolean m_46597_(BlockPos pos, BlockState state) { return false; }

    @Override
    public void removeBlockEntity(BlockPos pos) {
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particlesAdded.merge(particle.toString(), 1, Integer::sum);
    }
}
