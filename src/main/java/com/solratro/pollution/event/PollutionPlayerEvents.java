/*
 * Forge event handlers that connect players to the pollution system. A periodic player tick
 * applies chunk-based effects, and finishing use of one specific potion inside a contaminated
 * chunk adds poisoning effects. Login, dimension change and respawn each push a fresh sync packet.
 * Every handler acts only on ServerPlayer instances.
 */
package com.solratro.pollution.event;

import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.data.PollutionManager;
import com.solratro.pollution.effect.PollutionEffects;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 玩家相关事件处理器
 */
public class PollutionPlayerEvents {

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase continues, so the work below runs at most once per player tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel)) return;

        // 每100刻（5秒）为每位玩家应用一次污染效果
        if (player.m_9236_().m_46467_() % 100L == 0L) {
            PollutionEffects.applyEffects(player);
        }
    }

    /**
     * 饮用污染水：在水源被污染的区块喝下水瓶时施加中毒效果
     */
    @SubscribeEvent
    public void onDrinkWater(LivingEntityUseItemEvent.Finish event) {
        if (!PollutionConfig.COMMON.enableWaterPollution.get()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        // Only items whose potion, read with PotionUtils, is Potions.f_43599_ continue; every
        // other used item is ignored.
        if (PotionUtils.m_43579_(event.getItem()) != Potions.f_43599_) return;

        ChunkPos chunkPos = player.m_146902_();
        // Contamination is read from the chunk the player is in when the use finishes.
        if (PollutionManager.getChunkData(level, chunkPos.f_45578_, chunkPos.f_45579_).isWaterContaminated()) {
            PollutionEffects.applyWaterPoisonEffects(player);
        }
    }

    /**
     * 玩家登录时同步污染数据
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Each of these three events sends one packet built for the player's current chunk.
            PollutionManager.syncToPlayer(player);
        }
    }

    /**
     * 玩家切换维度时同步
     */
    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PollutionManager.syncToPlayer(player);
        }
    }

    /**
     * 玩家复活时同步
     */
    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PollutionManager.syncToPlayer(player);
        }
    }
}
