/*
 * Damages vegetation near players in proportion to how far a chunk's pollution exceeds a
 * configured threshold. tickPlantDamage scans the 5x5 chunks around every player and picks random
 * surface columns in each chunk at or above the threshold. Each column goes to damageBlock, which
 * rolls a configured chance scaled by the damage factor to replace grass or to remove a flower,
 * crop or leaf block. Nothing runs when enablePlantDamage is off.
 */
package com.solratro.pollution.event;

import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.data.PollutionManager;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * 污染对环境的影响
 * 负面效果：草地枯萎、花朵凋亡、作物损毁、树叶掉落
 */
public class PollutionEnvironmentEvents {
    private static final Random RANDOM = new Random();

    /**
     * 定期调用，检查并应用植物损害
     */
    public static void tickPlantDamage(ServerLevel level) {
        PollutionConfig cfg = PollutionConfig.COMMON;

        if (!cfg.enablePlantDamage.get()) return;

        long plantThreshold = cfg.plantDamageThreshold.get();

        // 遍历所有玩家附近的区块
        level.m_6907_().forEach(player -> {
            int px = player.m_146902_().f_45578_;
            int pz = player.m_146902_().f_45579_;

            // 检查玩家周围5x5区块
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    int cx = px + dx;
                    int cz = pz + dz;

                    long chunkPollution = PollutionManager.getChunkPollution(level, cx, cz);

                    if (chunkPollution >= plantThreshold) {
                        // damageFactor is pollution divided by the threshold, capped at 5. With
                        // threshold 1000, a chunk at 2500 gets 2.5 and (int) 12.5 = 12 samples,
                        // and any chunk at 5000 or more gets the maximum of 25.
                        float damageFactor = Math.min(5.0f, (float) chunkPollution / plantThreshold);

                        // 在区块内随机选择一些位置进行损害
                        for (int i = 0; i < (int) (5 * damageFactor); i++) {
                            // cx << 4 is the chunk's first block coordinate, so adding 0..15 keeps
                            // every sample inside this chunk.
                            int bx = (cx << 4) + RANDOM.nextInt(16);
                            int bz = (cz << 4) + RANDOM.nextInt(16);
                            int by = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, bx, bz);

                            // by - 1 is the position damageBlock treats as the ground, with any
                            // plant checked at the position above it.
                            BlockPos pos = new BlockPos(bx, by - 1, bz);
                            damageBlock(level, pos, cfg, damageFactor);
                        }
                    }
                }
            }
        });
    }

    private static void damageBlock(ServerLevel level, BlockPos pos, PollutionConfig cfg, float damageFactor) {
        // Both the ground state and the state above are read up front because the branches below
        // choose between them.
        BlockState state = level.m_8055_(pos);
        // Flowers have no collision, so like crops they stand on top of the ground at pos.
        BlockState above = level.m_8055_(pos.m_7494_());

        // 草地枯萎
        // Grass under a flower is left to the flower's branch, so that flowers on grass die too.
        if (state.m_60734_() == Blocks.f_50440_ && !isFlower(above)) {
            // The chance is the configured chance times damageFactor, so 0.05 at factor 5 becomes
            // 0.25, and any product of 1 or more always succeeds.
            if (RANDOM.nextDouble() < (cfg.grassDeathChance.get() * damageFactor)) {
                // Grass is replaced by the default state of Blocks.f_50493_ rather than removed.
                level.m_46597_(pos, Blocks.f_50493_.m_49966_());
            }
        }
        // 花朵凋亡
        else if (isFlower(above)) {
            if (RANDOM.nextDouble() < (cfg.flowerDeathChance.get() * damageFactor)) {
                // Only the flower above is replaced; the ground block under it keeps its state.
                level.m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
            }
        }
        // 作物损毁
        else {
            // Reached when no flower is above and pos is not grass. A crop above takes precedence
            // over a leaf at pos itself.
            BlockPos cropPos = pos.m_7494_();
            if (isCrop(above)) {
                if (RANDOM.nextDouble() < (cfg.cropSlowdownChance.get() * damageFactor)) {
                    level.m_46597_(cropPos, Blocks.f_50016_.m_49966_());
                }
            }
            // 树叶掉落
            else if (isLeaf(state)) {
                if (RANDOM.nextDouble() < (cfg.leafLossChance.get() * damageFactor)) {
                    // The leaf is removed at pos itself, since the sampled surface block can be
                    // the top of a tree.
                    level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                }
            }
        }
    }

    /**
     * Eight fixed blocks are checked; any block not listed is never treated as a flower.
     */
    private static boolean isFlower(BlockState state) {
        return state.m_60734_() == Blocks.f_50111_ ||
               state.m_60734_() == Blocks.f_50112_ ||
               state.m_60734_() == Blocks.f_50113_ ||
               state.m_60734_() == Blocks.f_50114_ ||
               state.m_60734_() == Blocks.f_50115_ ||
               state.m_60734_() == Blocks.f_50120_ ||
               state.m_60734_() == Blocks.f_50121_ ||
               state.m_60734_() == Blocks.f_50071_;
    }

    /**
     * These are the same four blocks that PollutionEvents.damageOutdoorCrops matches.
     */
    private static boolean isCrop(BlockState state) {
        return state.m_60734_() == Blocks.f_50092_ ||
               state.m_60734_() == Blocks.f_50249_ ||
               state.m_60734_() == Blocks.f_50250_ ||
               state.m_60734_() == Blocks.f_50444_;
    }

    /**
     * Six fixed blocks are checked; any block not listed is never removed by the leaf branch.
     */
    private static boolean isLeaf(BlockState state) {
        return state.m_60734_() == Blocks.f_50050_ ||
               state.m_60734_() == Blocks.f_50051_ ||
               state.m_60734_() == Blocks.f_50052_ ||
               state.m_60734_() == Blocks.f_50053_ ||
               state.m_60734_() == Blocks.f_50054_ ||
               state.m_60734_() == Blocks.f_50055_;
    }
}
