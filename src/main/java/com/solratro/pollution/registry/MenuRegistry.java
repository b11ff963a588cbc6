/*
 * Registers the menu types for the two scrubber screens under the pollution namespace. Each type
 * is made with IForgeMenuType.create, whose factory receives the window id, the player inventory
 * and an extra data buffer, so each menu class needs a constructor of that shape.
 */
package com.solratro.pollution.registry;

import com.solratro.pollution.client.menu.AirScrubberMenu;
import com.solratro.pollution.client.menu.IndustrialScrubberMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuRegistry {

    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, "pollution");

    public static final RegistryObject<MenuType<AirScrubberMenu>> AIR_SCRUBBER_MENU =
        MENUS.register("air_scrubber",
            () -> IForgeMenuType.create(AirScrubberMenu::new));

    /**
     * This uses the same name as the industrial scrubber block and block entity, because names
     * only need to be unique within each registry.
     */
    public static final RegistryObject<MenuType<IndustrialScrubberMenu>> INDUSTRIAL_SCRUBBER_MENU =
        MENUS.register("industrial_scrubber",
            () -> IForgeMenuType.create(IndustrialScrubberMenu::new));
}
