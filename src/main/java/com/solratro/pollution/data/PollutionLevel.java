/*
 * Sorts pollution totals into five ordered bands. Each band has a half-open [min, max) range, a
 * display name and a chat colour. fromValue finds a band by scanning the constants in declaration
 * order, and isAtLeast compares declaration positions. The order of the constants is therefore
 * also their order of severity.
 */
package com.solratro.pollution.data;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * Pollution levels with their value ranges, display names and colors.
 */
public enum PollutionLevel {
    // 0-999: Clean
    CLEAN(0, 1000, "Clean", ChatFormatting.GREEN),
    
    // 1000-4999: Light Pollution
    LIGHT(1000, 5000, "Light Pollution", ChatFormatting.YELLOW),
    
    // 5000-14999: Moderate Pollution
    MODERATE(5000, 15000, "Moderate Pollution", ChatFormatting.GOLD),
    
    // 15000-49999: Heavy Pollution
    HEAVY(15000, 50000, "Heavy Pollution", ChatFormatting.RED),
    
    // 50000+: Ecological Collapse
    ECOLOGICAL_COLLAPSE(50000, Long.MAX_VALUE, "Ecological Collapse", ChatFormatting.DARK_RED);
    
    private final long minValue;
    private final long maxValue;
    private final String displayName;
    private final ChatFormatting color;
    
    PollutionLevel(long minValue, long maxValue, String displayName, ChatFormatting color) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.displayName = displayName;
        this.color = color;
    }
    
    public static PollutionLevel fromValue(long value) {
        // The ranges touch end to end and the first match wins; for example, 5000 falls to
        // MODERATE because LIGHT's upper bound is exclusive.
        for (PollutionLevel level : values()) {
            if (value >= level.minValue && value < level.maxValue) {
                return level;
            }
        }
        // This fallback is reached when no range matches, for example Long.MAX_VALUE itself, since
        // the last band's upper bound is exclusive.
        return ECOLOGICAL_COLLAPSE;
    }
    
    public long getMinValue() {
        return minValue;
    }
    
    public long getMaxValue() {
        return maxValue;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public ChatFormatting getColor() {
        return color;
    }
    
    public Component getComponent() {
        return Component.m_237113_(displayName).m_130940_(color);
    }
    
    public boolean isAtLeast(PollutionLevel other) {
        // This relies on declaration order, so reordering the constants changes the result; for
        // example, HEAVY.isAtLeast(MODERATE) is true and CLEAN.isAtLeast(LIGHT) is false.
        return this.ordinal() >= other.ordinal();
    }
}
