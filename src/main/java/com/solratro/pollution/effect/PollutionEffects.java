/*
 * Turns the pollution of a player's current chunk into mob effects and damage, in three cumulative
 * tiers chosen by configured thresholds. It also deals separate damage during acid rain and
 * applies a fixed set of effects for drinking contaminated water. applyExtremeEffects calls
 * applyHighEffects, which calls applyModerateEffects, so a higher tier always includes every
 * effect of the lower ones.
 */
package com.solratro.pollution.effect;

import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.data.PollutionData;
import com.solratro.pollution.data.PollutionManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.ChunkPos;

/**
 * 污染对玩家的负面效果
 */
public class PollutionEffects {
    /**
     * 200 ticks outlasts the 100-tick interval at which PollutionPlayerEvents calls applyEffects,
     * so effects are renewed before they run out while the player stays in a polluted chunk.
     */
    private static final int EFFECT_DURATION = 200; // 10秒

    /**
     * 定期调用，为玩家施加污染效果
     */
    public static void applyEffects(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        PollutionConfig cfg = PollutionConfig.COMMON;

        // 获取当前区块污染
        ChunkPos chunkPos = player.m_146902_();
        long chunkPollution = PollutionManager.getChunkPollution(level, chunkPos.f_45578_, chunkPos.f_45579_);
        PollutionData data = PollutionData.get(level);

        // Players for whom m_7500_ or m_5833_ returns true get neither the tier effects nor acid
        // rain damage. The chunk and data lookups above still run first.
        if (player.m_7500_() || player.m_5833_()) return;

        // Tiers are checked from the highest threshold down, so only the highest tier reached is
        // applied. With thresholds 1000/5000/10000, a chunk at 6000 gets the high tier and a chunk
        // below 1000 gets nothing. This relies on moderate <= high <= extreme.
        long moderateThreshold = cfg.moderatePollutionThreshold.get();
        long highThreshold = cfg.highPollutionThreshold.get();
        long extremeThreshold = cfg.extremePollutionThreshold.get();

        // 只有所在区块的污染才会影响玩家，按达到的最高等级施加效果

        // 极度污染区域：极端效果
        if (chunkPollution >= extremeThreshold) {
            applyExtremeEffects(player, level);
        }
        // 高污染区域：更严重的效果
        else if (chunkPollution >= highThreshold) {
            applyHighEffects(player);
        }
        // 中度污染区域：基础负面效果
        else if (chunkPollution >= moderateThreshold) {
            applyModerateEffects(player);
        }

        // 酸雨效果（酸雨期间且玩家位置可见天空时）
        if (data.isAcidRainActive() && level.m_45527_(player.m_20183_())) {
            // Acid rain damage is independent of the tiers, so a player in a clean chunk still
            // takes 1.0 each call while the sky check passes.
            player.m_6469_(level.m_269111_().m_269425_(), 1.0f);
        }
    }

    /**
     * 基础负面效果
     */
    private static void applyModerateEffects(ServerPlayer player) {
        // 反胃
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, EFFECT_DURATION, 0, false, false));
        // 虚弱
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, EFFECT_DURATION, 0, false, false));
        // 饥饿
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, EFFECT_DURATION, 0, false, false));
    }

    /**
     * 高污染负面效果
     */
    private static void applyHighEffects(ServerPlayer player) {
        // Every tier effect here and in applyModerateEffects passes false for both of the last two
        // MobEffectInstance arguments. Only the second effect added here uses amplifier 1.
        applyModerateEffects(player);
        // 中毒
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, EFFECT_DURATION, 0, false, false));
        // 挖掘疲劳
        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, EFFECT_DURATION, 1, false, false));
        // 缓慢
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, EFFECT_DURATION, 0, false, false));
    }

    /**
     * 极度污染效果
     */
    private static void applyExtremeEffects(ServerPlayer player, ServerLevel level) {
        // Runs the high and moderate tiers first, then deals 2.0 damage per call. It then adds
        // f_19613_ again at amplifier 3, over the amplifier 0 instance that applyModerateEffects
        // has just added.
        applyHighEffects(player);
        // 持续伤害
        player.m_6469_(level.m_269111_().m_269425_(), 2.0f);
        // 高等级虚弱
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, EFFECT_DURATION, 3, false, false));
    }

    /**
     * 喝污染水的额外效果
     */
    public static void applyWaterPoisonEffects(ServerPlayer player) {
        // 中毒
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400, 1));
        // 反胃
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 0));
        // 饥饿
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 600, 1));
    }
}
