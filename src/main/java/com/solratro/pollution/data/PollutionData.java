/*
 * Keeps per-world pollution state as level saved data: a global total, per-chunk records keyed by
 * "x,z" strings, and acid-rain and smog flags with their timers. get fetches or creates the
 * instance from the level's storage, passing load for existing data and the no-argument
 * constructor otherwise. m_7176_ writes exactly the keys that load reads. The chunk methods change
 * a chunk record and the global total together, and every set, add and remove method calls
 * m_77762_ after changing state.
 */
package com.solratro.pollution.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Stores global pollution data and chunk-based pollution levels.
 * Extends SavedData for persistence.
 */
public class PollutionData extends SavedData {
    private static final String DATA_NAME = "pollution_data";
    
    private long globalPollution;
    /**
     * Keys are built by chunkKey, for example "-3,12", and the same string is saved as each
     * entry's "Key".
     */
    private final Map<String, ChunkPollutionData> chunkData;
    
    // Pollution event tracking
    private boolean acidRainActive;
    private boolean smogActive;
    /**
     * The timers are only stored and saved here; nothing in this class counts them down.
     */
    private int acidRainTimer;
    private int smogTimer;
    
    public PollutionData() {
        this.globalPollution = 0;
        this.chunkData = new HashMap<>();
        this.acidRainActive = false;
        this.smogActive = false;
        this.acidRainTimer = 0;
        this.smogTimer = 0;
    }
    
    public static PollutionData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
            PollutionData::load,
            PollutionData::new,
            DATA_NAME
        );
    }
    
    public static PollutionData load(CompoundTag tag) {
        PollutionData data = new PollutionData();
        data.globalPollution = tag.m_128454_("GlobalPollution");
        data.acidRainActive = tag.m_128471_("AcidRainActive");
        data.smogActive = tag.m_128471_("SmogActive");
        data.acidRainTimer = tag.m_128451_("AcidRainTimer");
        data.smogTimer = tag.m_128451_("SmogTimer");
        
        // 10 is the compound tag type
        ListTag chunkList = tag.m_128437_("ChunkData", 10);
        for (int i = 0; i < chunkList.size(); i++) {
            CompoundTag chunkTag = chunkList.m_128728_(i);
            String key = chunkTag.m_128461_("Key");
            ChunkPollutionData chunkPollution = ChunkPollutionData.fromNBT(chunkTag);
            // If the list holds the same key twice, the later entry replaces the earlier one.
            data.chunkData.put(key, chunkPollution);
        }
        
        return data;
    }
    
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128356_("GlobalPollution", this.globalPollution);
        tag.m_128379_("AcidRainActive", this.acidRainActive);
        tag.m_128379_("SmogActive", this.smogActive);
        tag.m_128405_("AcidRainTimer", this.acidRainTimer);
        tag.m_128405_("SmogTimer", this.smogTimer);
        
        ListTag chunkList = new ListTag();
        for (Map.Entry<String, ChunkPollutionData> entry : this.chunkData.entrySet()) {
            CompoundTag chunkTag = entry.getValue().toNBT();
            // The key is written into the chunk's own compound, so one list entry carries both its
            // position and its data, and load reads them back from that same compound.
            chunkTag.m_128359_("Key", entry.getKey());
            chunkList.add(chunkTag);
        }
        tag.m_128365_("ChunkData", chunkList);
        
        return tag;
    }
    
    // Global pollution methods
    public long getGlobalPollution() {
        return this.globalPollution;
    }
    
    public void setGlobalPollution(long value) {
        this.globalPollution = Math.max(0, value);
        m_77762_();
    }
    
    public void addGlobalPollution(long amount) {
        // The sum is clamped at zero; for example, 200 + (-500) leaves 0.
        this.globalPollution = Math.max(0, this.globalPollution + amount);
        m_77762_();
    }
    
    public PollutionLevel getGlobalPollutionLevel() {
        return PollutionLevel.fromValue(this.globalPollution);
    }
    
    // Chunk pollution methods
    private String chunkKey(int chunkX, int chunkZ) {
        return chunkX + "," + chunkZ;
    }
    
    /**
     * computeIfAbsent stores a fresh clean record on first access. Even a read through
     * getChunkPollution therefore adds an entry, and m_7176_ will save it.
     */
    public ChunkPollutionData getChunkData(int chunkX, int chunkZ) {
        return this.chunkData.computeIfAbsent(
            chunkKey(chunkX, chunkZ),
            k -> new ChunkPollutionData()
        );
    }
    
    public long getChunkPollution(int chunkX, int chunkZ) {
        return getChunkData(chunkX, chunkZ).getPollution();
    }
    
    public void addChunkPollution(int chunkX, int chunkZ, long amount) {
        ChunkPollutionData data = getChunkData(chunkX, chunkZ);
        data.addPollution(amount);
        // The chunk and the global total clamp at zero separately. For example, with global 1000
        // and chunk 300, adding -500 leaves the chunk at 0 and the global at 500.
        addGlobalPollution(amount);
        m_77762_();
    }
    
    public void setChunkPollution(int chunkX, int chunkZ, long value) {
        long old = getChunkPollution(chunkX, chunkZ);
        // The old value must be read before the set, because the difference to apply to the global
        // is taken from it; for example, going from 300 to 1000 adds 700 to the global.
        long diff = value - old;
        getChunkData(chunkX, chunkZ).setPollution(value);
        addGlobalPollution(diff);
        m_77762_();
    }
    
    public void removeChunkPollution(int chunkX, int chunkZ, long amount) {
        ChunkPollutionData data = getChunkData(chunkX, chunkZ);
        // The removal is capped at what the chunk holds, so the global drops by exactly what the
        // chunk lost; for example, a chunk at 300 asked to remove 500 removes 300.
        long removed = Math.min(amount, data.getPollution());
        data.addPollution(-removed);
        // This writes the field directly instead of calling addGlobalPollution, so m_77762_ has to
        // be called explicitly on the next line.
        this.globalPollution = Math.max(0, this.globalPollution - removed);
        m_77762_();
    }
    
    /**
     * Returns the live map, so a caller's changes go straight into the data that m_7176_ saves.
     */
    public Map<String, ChunkPollutionData> getAllChunkData() {
        return this.chunkData;
    }
    
    // Event tracking
    public boolean isAcidRainActive() {
        return this.acidRainActive;
    }
    
    public void setAcidRainActive(boolean active) {
        this.acidRainActive = active;
        m_77762_();
    }
    
    public int getAcidRainTimer() {
        return this.acidRainTimer;
    }
    
    public void setAcidRainTimer(int timer) {
        this.acidRainTimer = timer;
        m_77762_();
    }
    
    public boolean isSmogActive() {
        return this.smogActive;
    }
    
    public void setSmogActive(boolean active) {
        this.smogActive = active;
        m_77762_();
    }
    
    public int getSmogTimer() {
        return this.smogTimer;
    }
    
    public void setSmogTimer(int timer) {
        this.smogTimer = timer;
        m_77762_();
    }
}
