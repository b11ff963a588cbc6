/*
 * Adds one creative-mode tab for the mod, whose icon and contents come from ItemRegistry entries.
 * The icon and contents lambdas call get() only when the tab asks for them, which is after the
 * items are registered.
 */
package com.solratro.pollution.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTabRegistry {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
        DeferredRegister.create(Registries.f_279569_, "pollution");

    /**
     * The tab's title is a component built from the string "itemGroup.pollution", and its icon is
     * a fresh scanner stack.
     */
    public static final RegistryObject<CreativeModeTab> POLLUTION_TAB =
        CREATIVE_TABS.register("pollution_tab",
            () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.pollution"))
                .m_257737_(() -> new ItemStack(ItemRegistry.POLLUTION_SCANNER.get()))
                .m_257501_((params, output) -> {
                    // Items appear in the tab in the order they are accepted here, with the
                    // scanner first and then the two scrubber block items. A new item shows up
                    // only if it is added to this list.
                    output.m_246326_(ItemRegistry.POLLUTION_SCANNER.get());
                    output.m_246326_(ItemRegistry.AIR_SCRUBBER_ITEM.get());
                    output.m_246326_(ItemRegistry.INDUSTRIAL_SCRUBBER_ITEM.get());
                })
                .m_257652_());
}
