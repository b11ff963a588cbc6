/*
 * Spawns ambient particles around the local player on the client once every N ticks, where N
 * shrinks as the chunk's pollution level worsens. A single static counter is shared across all
 * levels to track when the next burst is due.
 */
package com.solratro.pollution.client;

import com.solratro.pollution.data.ClientPollutionData;
import com.solratro.pollution.data.PollutionLevel;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pollution", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PollutionParticleHandler {

    private static final Random RANDOM = new Random();
    /**
     * The counter only advances on ticks that pass the early returns. It is not reset when the
     * level changes, so after LIGHT leaves it at 30, switching to HEAVY fires on the very next
     * tick.
     */
    private static int tick = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the counter advances once per client tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.m_91104_()) return;

        PollutionLevel level = ClientPollutionData.getChunkLevel();
        if (level == PollutionLevel.CLEAN) return;

        int rate = switch (level) {
            case LIGHT -> 40;
            case MODERATE -> 20;
            case HEAVY -> 10;
            case ECOLOGICAL_COLLAPSE -> 5;
            // CLEAN has already returned above. Any other level gets Integer.MAX_VALUE, so the
            // counter never reaches it and nothing spawns.
            default -> Integer.MAX_VALUE;
        };

        tick++;
        // For example, MODERATE spawns one burst of three particles every 20 counted ticks.
        if (tick < rate) return;
        tick = 0;

        // Spawn ambient particles around the player
        LocalPlayer player = mc.f_91074_;
        for (int i = 0; i < 3; i++) {
            // Positions fall within ±8 blocks horizontally and 0 to 4 blocks above the player's
            // feet.
            double x = player.m_20185_() + (RANDOM.nextDouble() - 0.5) * 16;
            double y = player.m_20186_() + RANDOM.nextDouble() * 4;
            double z = player.m_20189_() + (RANDOM.nextDouble() - 0.5) * 16;

            mc.f_91073_.m_7106_(ParticleTypes.f_123755_, x, y, z,
                (RANDOM.nextDouble() - 0.5) * 0.01,
                RANDOM.nextDouble() * 0.05,
                (RANDOM.nextDouble() - 0.5) * 0.01);
        }
    }
}
