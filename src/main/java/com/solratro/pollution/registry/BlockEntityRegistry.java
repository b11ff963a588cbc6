/*
 * Declares the block entity types for the two scrubber blocks under the pollution namespace. Each
 * type pairs a block entity constructor with its block from BlockRegistry, so these entries depend
 * on those blocks existing when the suppliers run.
 */
package com.solratro.pollution.registry;

import com.solratro.pollution.block.entity.AirScrubberBlockEntity;
import com.solratro.pollution.block.entity.IndustrialScrubberBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntityRegistry {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "pollution");

    /**
     * The block is looked up inside the supplier rather than when the class loads, because
     * RegistryObject.get() only returns a value once the block has been registered.
     */
    public static final RegistryObject<BlockEntityType<AirScrubberBlockEntity>> AIR_SCRUBBER =
        BLOCK_ENTITIES.register("air_scrubber",
            () -> BlockEntityType.Builder.m_155273_(AirScrubberBlockEntity::new,
                BlockRegistry.AIR_SCRUBBER.get()).m_58966_(null));

    /**
     * Built the same way as the air scrubber type, with its own constructor and block; both pass
     * null to the final builder call.
     */
    public static final RegistryObject<BlockEntityType<IndustrialScrubberBlockEntity>> INDUSTRIAL_SCRUBBER =
        BLOCK_ENTITIES.register("industrial_scrubber",
            () -> BlockEntityType.Builder.m_155273_(IndustrialScrubberBlockEntity::new,
                BlockRegistry.INDUSTRIAL_SCRUBBER.get()).m_58966_(null));
}
