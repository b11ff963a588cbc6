/*
 * Declares the two scrubber blocks in the pollution namespace through a deferred register, so they
 * are created when the block registry is filled rather than when this class loads. Both share the
 * same colour, sound and other builder settings, and they differ only in block class and one float
 * value.
 */
package com.solratro.pollution.registry;

import com.solratro.pollution.block.AirScrubberBlock;
import com.solratro.pollution.block.IndustrialScrubberBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockRegistry {

    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(ForgeRegistries.BLOCKS, "pollution");

    /**
     * The supplier builds a fresh properties chain on each call, and ItemRegistry and
     * BlockEntityRegistry read this entry through get().
     */
    public static final RegistryObject<Block> AIR_SCRUBBER =
        BLOCKS.register("air_scrubber",
            () -> new AirScrubberBlock(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60999_()
                .m_60978_(3.5f)
                .m_60918_(SoundType.f_56743_)));

    /**
     * Same chain as the air scrubber except for the float, which is 5.0f here and 3.5f there.
     */
    public static final RegistryObject<Block> INDUSTRIAL_SCRUBBER =
        BLOCKS.register("industrial_scrubber",
            () -> new IndustrialScrubberBlock(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60999_()
                .m_60978_(5.0f)
                .m_60918_(SoundType.f_56743_)));
}
