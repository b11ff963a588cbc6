/*
 * Registers the mod's single status effect, pollution sickness, as a harmful effect in the
 * pollution namespace.
 */
package com.solratro.pollution.registry;

import com.solratro.pollution.effect.PollutionSicknessEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EffectRegistry {

    public static final DeferredRegister<MobEffect> EFFECTS =
        DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "pollution");

    /**
     * The effect object is created only when the register runs, with the harmful category and the
     * hex constant passed to its constructor.
     */
    public static final RegistryObject<MobEffect> POLLUTION_SICKNESS =
        EFFECTS.register("pollution_sickness",
            () -> new PollutionSicknessEffect(MobEffectCategory.HARMFUL, 0x556655));
}
