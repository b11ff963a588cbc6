/*
 * Drives the pollution simulation from level ticks, for one dimension only. On some ticks it
 * generates pollution from lit block entities and from nearby lava around players. Every
 * spreadInterval ticks it spreads chunk pollution, and every 1200 ticks it advances the global
 * events and then plant damage. Generation is keyed to the level's m_46467_ value, while spreading
 * and events use counters held in this handler instance.
 */
package com.solratro.pollution.event;

import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.data.PollutionManager;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 世界相关事件处理器
 */
public class PollutionWorldEvents {
    private static final Random RANDOM = new Random();
    /**
     * Both counters belong to this handler instance and advance only on ticks that pass the checks
     * in onLevelTick, so they count ticks of the one processed level.
     */
    private int spreadTimer = 0;
    private int eventTimer = 0;

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;
        // Only the level equal to Level.f_46428_ is processed. Pollution in any other level is
        // never generated, spread or turned into events here.
        if (serverLevel.m_46472_() != Level.f_46428_) return;

        PollutionConfig cfg = PollutionConfig.COMMON;

        // 按配置的间隔从污染源生成污染（基于方块实体）
        long gameTick = serverLevel.m_46467_();
        // Generation runs when the tick value is a multiple of pollutionTickInterval, for example
        // ticks 0, 40 and 80 for an interval of 40.
        if (gameTick % cfg.pollutionTickInterval.get() == 0) {
            generatePollutionFromSources(serverLevel);
        }

        // 污染扩散
        spreadTimer++;
        // Because the counter is incremented before the comparison, a spreadInterval of N runs
        // spreadPollution every N ticks, and any value of 1 or less runs it every tick.
        if (spreadTimer >= cfg.spreadInterval.get()) {
            spreadTimer = 0;
            PollutionManager.spreadPollution(serverLevel);
        }

        // 污染事件检查
        eventTimer++;
        // 1200 matches the step that PollutionEvents.tickEvents subtracts from its timers on each
        // call.
        if (eventTimer >= 1200) { // 每60秒
            eventTimer = 0;
            PollutionEvents.tickEvents(serverLevel);

            // 检查植物损害
            PollutionEnvironmentEvents.tickPlantDamage(serverLevel);
        }
    }

    /**
     * 从污染源生成污染
     */
    private void generatePollutionFromSources(ServerLevel level) {
        PollutionConfig cfg = PollutionConfig.COMMON;

        // 遍历玩家附近已加载区块中的方块实体
        Set<LevelChunk> visitedChunks = new HashSet<>();
        // checkedPositions does the same for lava positions, so one position gets at most one roll
        // per pass.
        Set<BlockPos> checkedPositions = new HashSet<>();
        level.m_6907_().forEach(player -> {
            int pcx = player.m_146902_().f_45578_;
            int pcz = player.m_146902_().f_45579_;

            // 只处理玩家附近9x9区块
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) {
                    // Covers the 9x9 chunks around each player; a chunk near several players is
                    // counted once per pass.
                    LevelChunk chunk = level.m_7726_().m_7131_(pcx + dx, pcz + dz);
                    // Null chunks are skipped, and visitedChunks.add returns false for a chunk
                    // already seen, which skips it too.
                    if (chunk == null || !visitedChunks.add(chunk)) continue;

                    chunk.m_62954_().forEach((pos, be) -> {
                        BlockState state = be.m_58900_();
                        boolean isLit = false;
                        long amount = 0;

                        if (state.m_60734_() == Blocks.f_50094_) {
                            // isLit is true only when both property calls on the state return
                            // true, and amount comes from the matching configured rate. Block
                            // entities of any other block keep amount 0 and add nothing.
                            isLit = state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_);
                            amount = cfg.furnacePollutionRate.get();
                        } else if (state.m_60734_() == Blocks.f_50620_) {
                            isLit = state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_);
                            amount = cfg.blastFurnacePollutionRate.get();
                        } else if (state.m_60734_() == Blocks.f_50619_) {
                            isLit = state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_);
                            amount = cfg.smokerPollutionRate.get();
                        } else if (state.m_60734_() == Blocks.f_50683_ || state.m_60734_() == Blocks.f_50684_) {
                            isLit = state.m_61138_(CampfireBlock.f_51227_) && state.m_61143_(CampfireBlock.f_51227_);
                            amount = cfg.campfirePollutionRate.get();
                        }

                        if (isLit && amount > 0) {
                            // Each lit source calls addPollutionAt on its own, so every source
                            // also triggers a sync to players within range of it.
                            PollutionManager.addPollutionAt(level, pos, amount);
                        }
                    });
                }
            }

            // 岩浆产生污染
            BlockPos playerPos = player.m_20183_();
            // The 7x5x7 box around the player holds 245 positions. Each matching position not
            // already checked in this pass has a 1-in-10 roll to add lavaPollutionRate.
            for (int dx = -3; dx <= 3; dx++) {
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dz = -3; dz <= 3; dz++) {
                        BlockPos checkPos = playerPos.m_7918_(dx, dy, dz);
                        if (checkedPositions.add(checkPos) && level.m_8055_(checkPos).m_60734_() == Blocks.f_49991_) {
                            if (RANDOM.nextInt(10) == 0) { // 10%概率
                                PollutionManager.addPollutionAt(level, checkPos, cfg.lavaPollutionRate.get());
                            }
                        }
                    }
                }
            }
        });
    }
}
