/*
 * Defines a MobEffect subclass that passes category and colour straight to MobEffect, overrides
 * m_6742_ with an empty body, and makes m_6584_ return true for any duration and amplifier.
 */
package com.solratro.pollution.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * 污染病效果
 */
public class PollutionSicknessEffect extends MobEffect {

    public PollutionSicknessEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        // 每刻无需额外逻辑
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
