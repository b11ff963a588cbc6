/*
 * Runs the acid rain and smog events for a level from its global pollution, advancing them once
 * per call in steps of 1200 ticks. Each event can start only while it is inactive, with a
 * configured chance once global pollution reaches its threshold. It then counts its timer down and
 * clears itself when the timer is spent. While acid rain runs, every call also spawns particles
 * and removes crops around each player. Flags and timers live in PollutionData, where
 * PollutionEffects and PollutionManager read the flags.
 */
package com.solratro.pollution.event;

import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.data.PollutionData;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * 污染事件系统
 * 处理酸雨、烟雾等全球性事件
 */
public class PollutionEvents {
    private static final Random RANDOM = new Random();

    // 事件持续时间（游戏刻）
    // 20刻/秒 * 60秒/分 * 5分钟 = 6000刻 = 5分钟雨
    private static final int ACID_RAIN_DURATION = 6000;
    // 20刻/秒 * 60秒/分 * 4分钟 = 4800刻 = 4分钟
    private static final int SMOG_DURATION = 4800;

    /**
     * 每分钟调用（1200刻）
     */
    public static void tickEvents(ServerLevel level) {
        PollutionConfig cfg = PollutionConfig.COMMON;
        PollutionData data = PollutionData.get(level);
        long globalPollution = data.getGlobalPollution();

        // 酸雨事件
        if (data.isAcidRainActive()) {
            // With ACID_RAIN_DURATION 6000, the timer goes 6000, 4800, 3600, 2400, 1200, 0 across
            // calls. Rain therefore does its particles and crop damage on five calls and is
            // switched off on the sixth; the call that starts it does neither.
            int timer = data.getAcidRainTimer();
            if (timer <= 0) {
                data.setAcidRainActive(false);
                data.setAcidRainTimer(0);
            } else {
                data.setAcidRainTimer(timer - 1200);
                // 酸雨对户外作物造成伤害（每分钟一次）
                spawnAcidRainParticles(level);
                damageOutdoorCrops(level);
            }
        } else if (globalPollution >= cfg.acidRainThreshold.get()) {
            // A roll happens only on calls where the event is inactive and global pollution is at
            // or above the threshold. An acidRainChance of 0.1 starts it on about one such call in
            // ten.
            if (RANDOM.nextDouble() < cfg.acidRainChance.get()) {
                data.setAcidRainActive(true);
                data.setAcidRainTimer(ACID_RAIN_DURATION);
            }
        }

        // 烟雾事件
        if (data.isSmogActive()) {
            // With SMOG_DURATION 4800, smog stays active for four decrementing calls and is
            // cleared on the fifth.
            int timer = data.getSmogTimer();
            if (timer <= 0) {
                data.setSmogActive(false);
                data.setSmogTimer(0);
            } else {
                data.setSmogTimer(timer - 1200);
            }
        } else if (globalPollution >= cfg.smogEventThreshold.get()) {
            if (RANDOM.nextDouble() < cfg.smogEventChance.get()) {
                data.setSmogActive(true);
                data.setSmogTimer(SMOG_DURATION);
            }
        }

        // m_77762_ is called on every pass, even when nothing changed.
        data.m_77762_();
    }

    /**
     * 生成酸雨粒子效果
     */
    private static void spawnAcidRainParticles(ServerLevel level) {
        level.m_6907_().forEach(player -> {
            // 在玩家周围生成雨滴粒子
            for (int i = 0; i < 10; i++) {
                // Each player gets 10 particle calls, spread up to 10 blocks to either side
                // horizontally and 5 to 10 blocks above their position.
                double x = player.m_20185_() + (RANDOM.nextDouble() - 0.5) * 20;
                double y = player.m_20186_() + 5 + RANDOM.nextDouble() * 5;
                double z = player.m_20189_() + (RANDOM.nextDouble() - 0.5) * 20;
                level.m_8767_(ParticleTypes.f_123769_, x, y, z, 2, 0, 0, 0, 0.1);
            }
        });
    }

    /**
     * 伤害户外作物
     */
    private static void damageOutdoorCrops(ServerLevel level) {
        level.m_6907_().forEach(player -> {
            // 在玩家周围随机选择点
            for (int i = 0; i < 5; i++) {
                // RANDOM.nextInt(20) - 10 gives offsets from -10 to 9, so the sampled square
                // reaches one block further on the negative side.
                int x = (int) (player.m_20185_() + (RANDOM.nextInt(20) - 10));
                int z = (int) (player.m_20189_() + (RANDOM.nextInt(20) - 10));
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);

                // Crops have no collision, so a crop stands at the MOTION_BLOCKING height itself.
                BlockPos pos = new BlockPos(x, y, z);
                BlockState state = level.m_8055_(pos);

                // Matched crops are replaced outright with the default state of Blocks.f_50016_,
                // with no chance roll. Each player gets 5 samples per call.
                if (state.m_60734_() == Blocks.f_50092_ || state.m_60734_() == Blocks.f_50249_ ||
                    state.m_60734_() == Blocks.f_50250_ || state.m_60734_() == Blocks.f_50444_) {
                    level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                }
            }
        });
    }
}
