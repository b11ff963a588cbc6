/*
 * Starts the game and checks that constructing the mod left its entries in each Forge registry,
 * its common config, its network channel and both menu screens. The registered helper looks up
 * each name under the pollution namespace and fails with the registry's name when it is missing.
 */
package com.solratro.pollution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solratro.pollution.block.AirScrubberBlock;
import com.solratro.pollution.block.IndustrialScrubberBlock;
import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.registry.MenuRegistry;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

/** Job 1: Forge constructing PollutionMod fills every registry, the config, the channel and the screens. */
class ModLoadingTest {

    private static <T> T registered(IForgeRegistry<T> registry, String name) {
        T value = registry.getValue(new ResourceLocation("pollution", name));
        // The message names both the registry and the missing key, so a failure shows which
        // registration was skipped.
        assertNotNull(value, registry.getRegistryName() + " lacks pollution:" + name);
        return value;
    }

    @Test
    void loadingTheModRegistersEverything() {
        TestGame.fresh();

        // The config is compared by equality, so the type, the spec object and the name must all
        // match.
        assertTrue(ModLoadingContext.get().configs.contains(
            new ModConfig(ModConfig.Type.COMMON, PollutionConfig.COMMON_SPEC, "pollution")));
        registered(ForgeRegistries.ITEMS, "pollution_scanner");
        assertInstanceOf(AirScrubberBlock.class, registered(ForgeRegistries.BLOCKS, "air_scrubber"));
        assertInstanceOf(IndustrialScrubberBlock.class, registered(ForgeRegistries.BLOCKS, "industrial_scrubber"));
        // Each scrubber needs four entries to work: the block, its item, its block entity type and
        // its menu type. The two blocks are checked above with their classes.
        for (String name : new String[] {"air_scrubber", "industrial_scrubber"}) {
            assertInstanceOf(BlockItem.class, registered(ForgeRegistries.ITEMS, name));
            registered(ForgeRegistries.BLOCK_ENTITY_TYPES, name);
            registered(ForgeRegistries.MENU_TYPES, name);
        }
        MobEffect sickness = registered(ForgeRegistries.MOB_EFFECTS, "pollution_sickness");
        assertEquals(MobEffectCategory.HARMFUL, sickness.getCategory());
        // The effect is checked for its HARMFUL category and its exact colour, as well as its
        // presence.
        assertEquals(0x556655, sickness.getColor());
        registered(ForgeRegistries.CREATIVE_MODE_TABS, "pollution_tab");
        // Packets travel on the pollution:main channel, which must be registered by the time
        // loading ends.
        assertTrue(NetworkRegistry.CHANNELS.containsKey(new ResourceLocation("pollution", "main")));
        // Without these screen bindings the client could not open either scrubber menu.
        assertTrue(MenuScreens.isRegistered(MenuRegistry.AIR_SCRUBBER_MENU.get()));
        assertTrue(MenuScreens.isRegistered(MenuRegistry.INDUSTRIAL_SCRUBBER_MENU.get()));
    }
}
