package com.solratro.pollution.client;

import com.solratro.pollution.client.menu.AirScrubberMenu;
import com.solratro.pollution.client.menu.IndustrialScrubberMenu;
import com.solratro.pollution.client.screen.AirScrubberScreen;
import com.solratro.pollution.client.screen.IndustrialScrubberScreen;
import com.solratro.pollution.registry.MenuRegistry;

import net.minecraft.client.gui.screens.MenuScreens;

public class ClientSetup {

    public static void init() {
        // Each factory casts to its own menu class, so the cast holds only while every menu type
        // stays paired with its matching screen.
        MenuScreens.m_96206_(MenuRegistry.AIR_SCRUBBER_MENU.get(),
            (menu, inv, title) -> new AirScrubberScreen((AirScrubberMenu) menu, inv, title));

        MenuScreens.m_96206_(MenuRegistry.INDUSTRIAL_SCRUBBER_MENU.get(),
            (menu, inv, title) -> new IndustrialScrubberScreen((IndustrialScrubberMenu) menu, inv, title));
    }
}
