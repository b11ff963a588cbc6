/*
 * Carries one snapshot of the global and per-chunk pollution readings, plus two weather flags,
 * from server to client. The server builds it with the constructor and encode writes it to a
 * buffer. The client decodes the fields in the same order, and handle passes the values to
 * ClientPollutionData on the client's game thread.
 */
package com.solratro.pollution.network;

import com.solratro.pollution.data.ClientPollutionData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncPollutionPacket {
    
    /**
     * All fields are final, so a packet is a fixed snapshot, and changing a value means building a
     * new packet.
     */
    private final long globalPollution;
    private final int chunkX;
    private final int chunkZ;
    private final long chunkPollution;
    private final float airQuality;
    private final float carbonPollution;
    private final float toxicPollution;
    private final boolean acidRainActive;
    private final boolean smogActive;
    
    public SyncPollutionPacket(long globalPollution, int chunkX, int chunkZ, long chunkPollution,
                               float airQuality, float carbonPollution, float toxicPollution,
                               boolean acidRainActive, boolean smogActive) {
        this.globalPollution = globalPollution;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.chunkPollution = chunkPollution;
        this.airQuality = airQuality;
        this.carbonPollution = carbonPollution;
        this.toxicPollution = toxicPollution;
        this.acidRainActive = acidRainActive;
        this.smogActive = smogActive;
    }
    
    /**
     * Reads must mirror encode exactly: a long, two ints, a long, three floats and two booleans,
     * 38 bytes in all. Reordering or adding a field on one side only would shift every value after
     * it.
     */
    public static SyncPollutionPacket decode(FriendlyByteBuf buf) {
        return new SyncPollutionPacket(
            buf.readLong(),
            buf.readInt(),
            buf.readInt(),
            buf.readLong(),
            buf.readFloat(),
            buf.readFloat(),
            buf.readFloat(),
            buf.readBoolean(),
            buf.readBoolean()
        );
    }
    
    public void encode(FriendlyByteBuf buf) {
        buf.writeLong(globalPollution);
        buf.writeInt(chunkX);
        buf.writeInt(chunkZ);
        buf.writeLong(chunkPollution);
        buf.writeFloat(airQuality);
        buf.writeFloat(carbonPollution);
        buf.writeFloat(toxicPollution);
        buf.writeBoolean(acidRainActive);
        buf.writeBoolean(smogActive);
    }
    
    /**
     * enqueueWork defers the update to the game thread, so it never runs on the network thread.
     * The packet is marked handled straight away, before that deferred update runs.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientPollutionData.update(
                globalPollution, chunkX, chunkZ, chunkPollution,
                airQuality, carbonPollution, toxicPollution,
                acidRainActive, smogActive
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
