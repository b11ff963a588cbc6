/*
 * Holds one chunk's pollution count together with four values derived from it: air quality, carbon
 * level, toxic level and water contamination. Every change through setPollution or addPollution
 * clamps the count at zero and then recomputes all four derived values. toNBT and fromNBT write
 * and read all five fields under the same keys.
 */
package com.solratro.pollution.data;

import net.minecraft.nbt.CompoundTag;

/**
 * Represents pollution data for a single chunk.
 */
public class ChunkPollutionData {
    /**
     * Raw count; setPollution and addPollution keep it at zero or above.
     */
    private long pollution;
    private float airQuality; // 0-100 scale, 100 being best
    private float carbonPollution;
    private float toxicPollution;
    private boolean waterContaminated;
    
    public ChunkPollutionData() {
        this.pollution = 0;
        this.airQuality = 100.0f;
        this.carbonPollution = 0.0f;
        this.toxicPollution = 0.0f;
        this.waterContaminated = false;
    }
    
    public long getPollution() {
        return pollution;
    }
    
    public void setPollution(long value) {
        this.pollution = Math.max(0, value);
        recalculate();
    }
    
    public void addPollution(long amount) {
        // A removal larger than the current count stops at zero; for example, 300 + (-500) gives
        // 0.
        this.pollution = Math.max(0, this.pollution + amount);
        recalculate();
    }
    
    private void recalculate() {
        // Air quality degrades with pollution
        // At 0 pollution = 100% quality
        // At 100000+ pollution = 0% quality
        float rawQuality = 100.0f - (float)(this.pollution / 1000.0);
        this.airQuality = Math.max(0, Math.min(100, rawQuality));
        
        // Carbon pollution is a portion of total
        this.carbonPollution = Math.min(100, (float)(this.pollution / 500.0));
        
        // Toxic pollution grows more slowly than carbon pollution
        this.toxicPollution = Math.min(100, (float)(this.pollution / 2000.0));
        
        // Water gets contaminated at high pollution
        this.waterContaminated = this.pollution >= 10000;
    }
    
    public float getAirQuality() {
        return airQuality;
    }
    
    public float getCarbonPollution() {
        return carbonPollution;
    }
    
    public float getToxicPollution() {
        return toxicPollution;
    }
    
    public boolean isWaterContaminated() {
        return waterContaminated;
    }
    
    public PollutionLevel getPollutionLevel() {
        return PollutionLevel.fromValue(pollution);
    }
    
    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("Pollution", pollution);
        tag.m_128350_("AirQuality", airQuality);
        tag.m_128350_("CarbonPollution", carbonPollution);
        tag.m_128350_("ToxicPollution", toxicPollution);
        tag.m_128379_("WaterContaminated", waterContaminated);
        return tag;
    }
    
    /**
     * The derived fields are taken as stored rather than recomputed, so they keep their saved
     * values until the next set or add.
     */
    public static ChunkPollutionData fromNBT(CompoundTag tag) {
        ChunkPollutionData data = new ChunkPollutionData();
        data.pollution = tag.m_128454_("Pollution");
        data.airQuality = tag.m_128457_("AirQuality");
        data.carbonPollution = tag.m_128457_("CarbonPollution");
        data.toxicPollution = tag.m_128457_("ToxicPollution");
        data.waterContaminated = tag.m_128471_("WaterContaminated");
        return data;
    }
}
