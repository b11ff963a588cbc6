// Stand-in for Minecraft 1.20.1: the server's level: blocks, block entities by chunk, players, saved data, particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final DimensionDataStorage dataStorage;
    /** Particles sent to clients since the last summary, by type. */
    public final Map<String, Integer> particlesSent = new TreeMap<>();
    private long gameTime;

    public ServerLevel(ResourceKey<Level> dimension, Map<String, CompoundTag> savedData) {
        super(dimension, false);
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    public List<ServerPlayer> m_6907_() { return players; }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override
    public long m_46467_() { return gameTime; }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    LevelChunk getChunk(int chunkX, int chunkZ, boolean create) {
        long key = ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
        return create ? chunks.computeIfAbsent(key, k -> new LevelChunk()) : chunks.get(key);
    }

    private LevelChunk chunkAt(BlockPos pos, boolean create) {
        ChunkPos chunk = new ChunkPos(pos);
        return getChunk(chunk.f_45578_, chunk.f_45579_, create);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Unset positions read as air at any height; the game gives void air outside the build
        // range.
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        LevelChunk chunk = chunkAt(pos, false);
        return chunk == null ? null : chunk.m_62954_().get(pos);
    }

    /** Sets the state; the old block's onRemove runs, and an entity block gets its block entity. */
    @Override
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos, state);
        // Only onRemove runs; the game's two-argument setter also notifies neighbours and clients.
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity blockEntity = m_7702_(pos);
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            addBlockEntity(entityBlock.m_142194_(pos, state));
        }
        return true;
    }

    public void addBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        chunkAt(blockEntity.m_58899_(), true).m_62954_().put(blockEntity.m_58899_(), blockEntity);
        blockEntity.onLoad();
    }

    @Override
    public void removeBlockEntity(BlockPos pos) {
        LevelChunk chunk = chunkAt(pos, false);
        BlockEntity removed = chunk == null ? null : chunk.m_62954_().remove(pos);
        if (removed != null) removed.setRemoved();
    }

    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    public List<BlockEntity> getBlockEntities() {
        List<BlockEntity> all = new ArrayList<>();
        chunks.values().forEach(chunk -> all.addAll(chunk.m_62954_().values()));
        return all;
    }

    /** Runs the ticker that each block entity's block gives for its current state. */
    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : getBlockEntities()) {
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (m_7702_(blockEntity.m_58899_()) == blockEntity && state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker<BlockEntity> ticker = (BlockEntityTicker<BlockEntity>) block.m_142354_(this, state, blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        // Position, spread and speed are ignored and every player counts; the game sends only to
        // nearby players and returns how many got it.
        particlesSent.merge(particle.toString(), count, Integer::sum);
        return players.size();
    }
}
