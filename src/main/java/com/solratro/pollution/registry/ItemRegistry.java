/*
 * Registers the scanner item and the block items that let players hold and place the two scrubber
 * blocks. The block items read their blocks from BlockRegistry through get() inside their
 * suppliers.
 */
package com.solratro.pollution.registry;

import com.solratro.pollution.item.PollutionScannerItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {

    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "pollution");

    /**
     * The scanner's properties are given the value 1 before construction, and its behaviour is
     * defined in PollutionScannerItem.
     */
    public static final RegistryObject<Item> POLLUTION_SCANNER =
        ITEMS.register("pollution_scanner",
            () -> new PollutionScannerItem(new Item.Properties().m_41487_(1)));

    /**
     * These registry names match the block names, which does not clash because items and blocks
     * are kept in separate registries.
     */
    public static final RegistryObject<Item> AIR_SCRUBBER_ITEM =
        ITEMS.register("air_scrubber",
            () -> new BlockItem(BlockRegistry.AIR_SCRUBBER.get(), new Item.Properties()));

    public static final RegistryObject<Item> INDUSTRIAL_SCRUBBER_ITEM =
        ITEMS.register("industrial_scrubber",
            () -> new BlockItem(BlockRegistry.INDUSTRIAL_SCRUBBER.get(), new Item.Properties()));
}
