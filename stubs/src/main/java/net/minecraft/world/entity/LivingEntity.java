// Stand-in for Minecraft 1.20.1: an entity with health, effects and held items.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = 20.0f;

    protected LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() { return health; }
    public Map<MobEffect, MobEffectInstance> getActiveEffects() { return effects; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        health = Math.max(0.0f, health - amount);
        return true;
    }

    /** A stronger effect replaces a weaker one; an equal one only lengthens it. */
    public boolean m_7292_(MobEffectInstance added) {
        MobEffectInstance old = effects.get(added.getEffect());
        if (old != null && (old.getAmplifier() > added.getAmplifier()
                || old.getAmplifier() == added.getAmplifier() && old.getDuration() >= added.getDuration())) {
            return false;
        }
        effects.put(added.getEffect(), added);
        return true;
    }

    /** One tick of every active effect; an effect whose time is up goes. */
    public void tickEffects() {
        effects.values().removeIf(effect -> !effect.tick());
    }

    public abstract ItemStack m_21120_(InteractionHand hand);
}
