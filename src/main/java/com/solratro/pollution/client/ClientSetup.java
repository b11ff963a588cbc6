/*
 * Links each of the two scrubber menu types from MenuRegistry to a factory that builds the
 * matching screen from the menu, player inventory and title, one MenuScreens.m_96206_ call per
 * pair.
 */
package com.solratro.pollution.client;

import com.solratro.pollution.client.screen.AirScrubberScreen;
import com.solratro.pollution.client.screen.IndustrialScrubberScreen;
import com.solratro.pollution.registry.MenuRegistry;

import net.minecraft.client.gui.screens.MenuScreens;

public class ClientSetup {

    public static void init() {
        // Each menu type is paired with its matching screen.
        MenuScreens.m_96206_(MenuRegistry.AIR_SCRUBBER_MENU.get(),
            (menu, inv, title) -> new AirScrubberScreen(menu, inv, title));

        MenuScreens.m_96206_(MenuRegistry.INDUSTRIAL_SCRUBBER_MENU.get(),
            (menu, inv, title) -> new IndustrialScrubberScreen(menu, inv, title));
    }
}
