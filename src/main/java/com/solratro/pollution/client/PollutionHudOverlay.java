/*
 * Draws client-side pollution effects from the values cached in ClientPollutionData, reading them
 * afresh on every event. Fog colour is blended toward a fixed brownish grey in proportion to chunk
 * pollution. A text overlay shows the chunk level and air quality, plus centred warnings for acid
 * rain and smog.
 */
package com.solratro.pollution.client;

import com.solratro.pollution.data.ClientPollutionData;
import com.solratro.pollution.data.PollutionLevel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pollution", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PollutionHudOverlay {

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        PollutionLevel level = ClientPollutionData.getChunkLevel();
        // A clean chunk leaves the fog colour untouched, whatever the raw pollution number is.
        if (level == PollutionLevel.CLEAN) return;

        long pollution = ClientPollutionData.getChunkPollution();
        // Shift fog towards grey/brown based on pollution
        float factor = Math.min(1.0f, pollution / 50000.0f);
        event.setRed((float) (event.getRed() * (1.0 - factor * 0.3) + factor * 0.4));
        event.setGreen((float) (event.getGreen() * (1.0 - factor * 0.2) + factor * 0.35));
        event.setBlue((float) (event.getBlue() * (1.0 - factor * 0.4) + factor * 0.2));
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn before a player exists, or while the f_92063_ flag is set.
        if (mc.f_91074_ == null || mc.f_91066_.f_92063_) return;

        PollutionLevel level = ClientPollutionData.getChunkLevel();
        boolean smog = ClientPollutionData.isSmogActive();
        boolean acidRain = ClientPollutionData.isAcidRainActive();

        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();

        // Draw corner pollution indicator
        int x = 10, y = 10;
        if (level != PollutionLevel.CLEAN) {
            graphics.m_280614_(mc.f_91062_,
                Component.m_237113_("Pollution: ").m_7220_(level.getComponent()), x, y, 0xFFFFFF, true);
            // The second line sits 12 pixels below the first. It is only drawn when the chunk is
            // not clean, so an empty corner means clean air.
            y += 12;
            graphics.m_280056_(mc.f_91062_,
                "Air Quality: " + String.format("%.0f", ClientPollutionData.getAirQuality()) + "%", x, y, 0xAAFFAA, true);
        }

        // The two warnings use fixed rows 30 and 45, so both can be shown together without
        // overlapping. The corner indicator does not move them.
        if (acidRain) {
            graphics.m_280056_(mc.f_91062_,
                "! ACID RAIN ACTIVE", screenWidth / 2 - 50, 30, 0xFF5500, true);
        }
        if (smog) {
            graphics.m_280056_(mc.f_91062_,
                "! SMOG EVENT", screenWidth / 2 - 40, 45, 0xAAAA00, true);
        }
    }
}
