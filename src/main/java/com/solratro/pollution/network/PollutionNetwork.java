/*
 * Sets up the mod's single network channel and registers the one pollution sync message on it, for
 * server-to-client sending only. registerPackets must run before sendToPlayer is used, because the
 * channel only handles message types registered on it.
 */
package com.solratro.pollution.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PollutionNetwork {
    
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each registration takes the current value and then increments it, so the sync packet gets id
     * 0 on the first call.
     */
    private static int nextId = 0;
    
    /**
     * Both sides accept only the exact string "1", so a peer reporting any other version does not
     * match this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("pollution", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    
    public static void registerPackets() {
        CHANNEL.registerMessage(
            nextId++,
            SyncPollutionPacket.class,
            SyncPollutionPacket::encode,
            SyncPollutionPacket::decode,
            SyncPollutionPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
    
    public static void sendToPlayer(SyncPollutionPacket packet, ServerPlayer player) {
        // The packet goes over the given player's own connection, so only that client receives it.
        CHANNEL.sendTo(packet, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }
}
