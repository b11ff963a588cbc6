/*
 * Central entry point for reading and changing per-level pollution, all backed by the
 * PollutionData instance returned by PollutionData.get for the given ServerLevel. Chunk changes
 * made through a block position are followed by a sync to players near that position. Global
 * changes and cleanAll are followed by a sync to every player in the level. removeChunkPollution
 * and spreadPollution change data without sending anything. Each sync builds one
 * SyncPollutionPacket per player from the global value, that player's own chunk and the acid rain
 * and smog flags.
 */
package com.solratro.pollution.data;

import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.network.PollutionNetwork;
import com.solratro.pollution.network.SyncPollutionPacket;

import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

/**
 * 污染管理器
 * 提供污染操作的统一接口
 */
public class PollutionManager {
    private static final Random RANDOM = new Random();

    /**
     * 在指定位置添加污染
     */
    public static void addPollutionAt(ServerLevel level, BlockPos pos, long amount) {
        // The chunk holding pos receives the whole amount, so every block position inside the same
        // chunk feeds the same counter.
        ChunkPos chunkPos = new ChunkPos(pos);
        PollutionData data = PollutionData.get(level);
        data.addChunkPollution(chunkPos.f_45578_, chunkPos.f_45579_, amount);

        // 同步到附近玩家
        syncToNearbyPlayers(level, pos, data);
    }

    /**
     * 在指定区块移除污染
     */
    public static void removeChunkPollution(ServerLevel level, int chunkX, int chunkZ, long amount) {
        // Unlike removePollutionAt, no packet follows, so clients keep their old values until some
        // later sync.
        PollutionData data = PollutionData.get(level);
        data.removeChunkPollution(chunkX, chunkZ, amount);
    }

    /**
     * 在指定位置移除污染
     */
    public static void removePollutionAt(ServerLevel level, BlockPos pos, long amount) {
        ChunkPos chunkPos = new ChunkPos(pos);
        PollutionData data = PollutionData.get(level);
        data.removeChunkPollution(chunkPos.f_45578_, chunkPos.f_45579_, amount);

        // 同步到附近玩家
        syncToNearbyPlayers(level, pos, data);
    }

    /**
     * 获取指定区块的污染值
     */
    public static long getChunkPollution(ServerLevel level, int chunkX, int chunkZ) {
        return PollutionData.get(level).getChunkPollution(chunkX, chunkZ);
    }

    /**
     * 获取全局污染值
     */
    public static long getGlobalPollution(ServerLevel level) {
        return PollutionData.get(level).getGlobalPollution();
    }

    /**
     * 设置全局污染值
     */
    public static void setGlobalPollution(ServerLevel level, long value) {
        // The global value goes into every player's packet, so every player in the level is
        // resynced, not only nearby ones.
        PollutionData.get(level).setGlobalPollution(value);
        syncToAllPlayers(level);
    }

    /**
     * 添加全局污染
     */
    public static void addGlobalPollution(ServerLevel level, long amount) {
        PollutionData.get(level).addGlobalPollution(amount);
        syncToAllPlayers(level);
    }

    /**
     * 清除所有污染
     */
    public static void cleanAll(ServerLevel level) {
        // Resets the global value and calls setPollution(0) on each stored chunk without removing
        // entries from the map. m_77762_ is then called once after all changes, and every player
        // is resynced.
        PollutionData data = PollutionData.get(level);
        data.setGlobalPollution(0);
        data.getAllChunkData().forEach((key, chunk) -> chunk.setPollution(0));
        data.m_77762_();
        syncToAllPlayers(level);
    }

    /**
     * 污染扩散
     * 将高污染区块的污染扩散到相邻区块
     */
    public static void spreadPollution(ServerLevel level) {
        PollutionConfig cfg = PollutionConfig.COMMON;
        int spreadAmount = cfg.spreadAmount.get();
        int spreadRadius = cfg.spreadRadius.get();

        // 获取所有有污染的区块
        PollutionData data = PollutionData.get(level);
        // Only chunks present in this map are spread from, so a chunk that was never stored is
        // never a source.
        Map<String, ChunkPollutionData> allChunks = data.getAllChunkData();

        // 对每个有污染的区块进行扩散
        for (String key : allChunks.keySet().toArray(new String[0])) {
            // Keys are expected in the form "cx,cz". A key without exactly two parts is skipped,
            // while a non-numeric part makes Integer.parseInt throw and ends the whole pass.
            String[] parts = key.split(",");
            if (parts.length != 2) continue;

            int cx = Integer.parseInt(parts[0]);
            int cz = Integer.parseInt(parts[1]);
            // The value is read once here and is not refreshed while this chunk gives pollution
            // away, so every neighbour below is compared against this starting value.
            long chunkPollution = data.getChunkPollution(cx, cz);

            // 只有有污染的区块才扩散
            if (chunkPollution <= 0) continue;

            // 计算扩散量（基于当前污染值的一定比例）
            long toSpread = Math.min(spreadAmount, chunkPollution / 10);
            // This is ten percent of the chunk, capped at spreadAmount. With spreadAmount 20, a
            // chunk at 500 gives min(20, 50) = 20, while a chunk at 9 gives 0 and is skipped.
            if (toSpread <= 0) continue;

            // 向相邻区块扩散
            for (int dx = -spreadRadius; dx <= spreadRadius; dx++) {
                for (int dz = -spreadRadius; dz <= spreadRadius; dz++) {
                    if (dx == 0 && dz == 0) continue;

                    int nx = cx + dx;
                    int nz = cz + dz;

                    // 计算距离，距离越远扩散越少
                    int dist = Math.abs(dx) + Math.abs(dz);
                    // The neighbour is read fresh on each step, so earlier additions in this pass
                    // count toward the comparison below.
                    long neighborPollution = data.getChunkPollution(nx, nz);

                    // 只有源区块污染高于目标区块时才扩散
                    if (neighborPollution < chunkPollution) {
                        // dist is the Manhattan distance. With toSpread 20, an edge neighbour
                        // (dist 1) gets 20/2 = 10 and a diagonal one (dist 2) gets 20/5 = 4, so
                        // with radius 1 the source gives away up to 4*10 + 4*4 = 56 in one pass.
                        long spreadFraction = toSpread / (dist * dist + 1);
                        if (spreadFraction > 0) {
                            // Each amount added to the neighbour is removed from the source in the
                            // same step.
                            data.addChunkPollution(nx, nz, spreadFraction);
                            // 源区块污染也相应减少，模拟污染物传播
                            data.removeChunkPollution(cx, cz, spreadFraction);
                        }
                    }
                }
            }
        }

        // Called once after the whole pass rather than after each change.
        data.m_77762_();
    }

    /**
     * 获取区块污染数据
     */
    public static ChunkPollutionData getChunkData(ServerLevel level, int chunkX, int chunkZ) {
        return PollutionData.get(level).getChunkData(chunkX, chunkZ);
    }

    /**
     * 同步污染数据到玩家
     */
    public static void syncToPlayer(ServerPlayer player) {
        // Only players whose level is a ServerLevel are synced. The chunk sent is the one the
        // player is in now, not the position that triggered the sync.
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            PollutionData data = PollutionData.get(serverLevel);
            ChunkPos chunkPos = player.m_146902_();
            ChunkPollutionData chunkData = data.getChunkData(chunkPos.f_45578_, chunkPos.f_45579_);

            SyncPollutionPacket packet = new SyncPollutionPacket(
                data.getGlobalPollution(),
                chunkPos.f_45578_,
                chunkPos.f_45579_,
                chunkData.getPollution(),
                chunkData.getAirQuality(),
                chunkData.getCarbonPollution(),
                chunkData.getToxicPollution(),
                data.isAcidRainActive(),
                data.isSmogActive()
            );

            PollutionNetwork.sendToPlayer(packet, player);
        }
    }

    /**
     * 同步到附近玩家
     */
    private static void syncToNearbyPlayers(ServerLevel level, BlockPos pos, PollutionData data) {
        for (ServerPlayer player : level.m_6907_()) {
            // The value is compared with 256 * 256 = 65536, so it is treated as a squared
            // distance. Each player within range gets a full syncToPlayer packet.
            double dist = player.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            if (dist < 256 * 256) { // 256格范围内
                syncToPlayer(player);
            }
        }
    }

    /**
     * 同步到所有玩家
     */
    private static void syncToAllPlayers(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            syncToPlayer(player);
        }
    }
}
