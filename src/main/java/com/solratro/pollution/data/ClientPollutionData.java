/*
 * Keeps one static, process-wide snapshot of pollution values for client code to read. update
 * replaces the whole snapshot and the getters return whatever it last received. Until the first
 * update, the defaults describe a clean world with full air quality and no events. The two level
 * getters sort the stored totals into bands with the same PollutionLevel thresholds the server
 * uses.
 */
package com.solratro.pollution.data;

/**
 * Client-side cache for pollution data synced from server.
 */
public class ClientPollutionData {
    private static long globalPollution = 0;
    private static int lastChunkX = 0;
    private static int lastChunkZ = 0;
    private static long chunkPollution = 0;
    private static float airQuality = 100.0f;
    private static float carbonPollution = 0.0f;
    private static float toxicPollution = 0.0f;
    private static boolean acidRainActive = false;
    private static boolean smogActive = false;
    
    /**
     * All nine fields are overwritten in one call, and each value is stored as given, with no
     * clamping or range checks.
     */
    public static void update(long global, int chunkX, int chunkZ, long chunkPol, 
                              float quality, float carbon, float toxic,
                              boolean acidRain, boolean smog) {
        globalPollution = global;
        lastChunkX = chunkX;
        lastChunkZ = chunkZ;
        chunkPollution = chunkPol;
        airQuality = quality;
        carbonPollution = carbon;
        toxicPollution = toxic;
        acidRainActive = acidRain;
        smogActive = smog;
    }
    
    public static long getGlobalPollution() {
        return globalPollution;
    }
    
    public static long getChunkPollution() {
        return chunkPollution;
    }
    
    public static float getAirQuality() {
        return airQuality;
    }
    
    public static float getCarbonPollution() {
        return carbonPollution;
    }
    
    public static float getToxicPollution() {
        return toxicPollution;
    }
    
    public static boolean isAcidRainActive() {
        return acidRainActive;
    }
    
    public static boolean isSmogActive() {
        return smogActive;
    }
    
    public static PollutionLevel getGlobalLevel() {
        return PollutionLevel.fromValue(globalPollution);
    }
    
    /**
     * The chunk total is banded with the same thresholds as the global total, so both show the
     * same labels for equal values.
     */
    public static PollutionLevel getChunkLevel() {
        return PollutionLevel.fromValue(chunkPollution);
    }
}
