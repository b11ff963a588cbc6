/*
 * Checks the rules the server behaviour rests on, using the default config: pollution level
 * bounds, the values derived from a chunk's pollution and the global total that follows the
 * chunks. It also covers which chunks spread, event timer countdown, the tiers of player effects
 * and the sync packet's layout. Most tests build PollutionData or ChunkPollutionData directly; the
 * rest use a fresh test game.
 */
package com.solratro.pollution;

import static com.solratro.pollution.TestGame.pollute;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solratro.pollution.data.ChunkPollutionData;
import com.solratro.pollution.data.ClientPollutionData;
import com.solratro.pollution.data.PollutionData;
import com.solratro.pollution.data.PollutionLevel;
import com.solratro.pollution.data.PollutionManager;
import com.solratro.pollution.effect.PollutionEffects;
import com.solratro.pollution.event.PollutionEvents;
import com.solratro.pollution.network.SyncPollutionPacket;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;

import standin.StandInGame;

/** The rules the server jobs rest on, with the default config. */
class RulesTest {

    @Test
    void levelRangesAreHalfOpen() {
        // Each pair straddles a bound: 999 and 1000, 4999 and 5000, 14999 and 15000, 49999 and
        // 50000. Long.MAX_VALUE checks that the top level has no upper limit.
        long[] values = {0, 999, 1000, 4999, 5000, 14999, 15000, 49999, 50000, Long.MAX_VALUE};
        List<PollutionLevel> levels = new ArrayList<>();
        for (long value : values) levels.add(PollutionLevel.fromValue(value));
        assertEquals(List.of(PollutionLevel.CLEAN, PollutionLevel.CLEAN, PollutionLevel.LIGHT, PollutionLevel.LIGHT,
            PollutionLevel.MODERATE, PollutionLevel.MODERATE, PollutionLevel.HEAVY, PollutionLevel.HEAVY,
            PollutionLevel.ECOLOGICAL_COLLAPSE, PollutionLevel.ECOLOGICAL_COLLAPSE), levels);
        assertTrue(PollutionLevel.HEAVY.isAtLeast(PollutionLevel.MODERATE));
        assertFalse(PollutionLevel.LIGHT.isAtLeast(PollutionLevel.MODERATE));
    }

    @Test
    void chunkValuesAreDerivedFromPollution() {
        ChunkPollutionData chunk = new ChunkPollutionData();
        chunk.setPollution(20000);
        // At 20000 the expected values are 80 air quality, 40 carbon and 10 toxicity. That is one
        // air quality point per 1000, one carbon point per 500 and one toxicity point per 2000.
        assertEquals(List.of(80.0f, 40.0f, 10.0f, true), List.of(chunk.getAirQuality(), chunk.getCarbonPollution(),
            chunk.getToxicPollution(), chunk.isWaterContaminated()));
        chunk.addPollution(180000);
        // 200000 would give -100 air quality and 400 carbon, so all three values are clamped to
        // 0..100.
        assertEquals(List.of(0.0f, 100.0f, 100.0f), List.of(chunk.getAirQuality(), chunk.getCarbonPollution(), chunk.getToxicPollution()));
        chunk.setPollution(9999);
        // 9999 is clean water; ServerJobsTest finds the water contaminated at 10000.
        assertFalse(chunk.isWaterContaminated());
        chunk.addPollution(-20000);
        // Taking 20000 from 9999 stops at 0 rather than going negative.
        assertEquals(0, chunk.getPollution());
        assertEquals(100.0f, chunk.getAirQuality());
    }

    @Test
    void theGlobalTotalFollowsTheChunks() {
        PollutionData data = new PollutionData();
        data.addChunkPollution(0, 0, 30);
        data.addChunkPollution(1, 0, 70);
        data.removeChunkPollution(0, 0, 50);
        assertEquals(0, data.getChunkPollution(0, 0));
        // The total drops only by what the chunk actually lost: 100 - 30 = 70.
        assertEquals(70, data.getGlobalPollution(), "a chunk at 30 loses 30, and so does the total");
        data.setChunkPollution(1, 0, 20);
        // Setting a chunk from 70 to 20 moves the total by the same -50.
        assertEquals(20, data.getGlobalPollution());
        data.addGlobalPollution(-500);
        assertEquals(0, data.getGlobalPollution());
        // The changes mark the data dirty so that it gets saved.
        assertTrue(data.isDirty());
    }

    @Test
    void onlyAChunkAboveTenSpreads() {
        StandInGame game = TestGame.fresh();
        pollute(0, 0, 9);
        pollute(5, 5, 20);
        PollutionManager.spreadPollution(game.level);
        // 9 is not above ten, so that chunk keeps all of it.
        assertEquals(9, PollutionManager.getChunkPollution(game.level, 0, 0));
        // 20 spreads 2: 1 to each of the 4 chunks beside it, none to those further.
        assertEquals(List.of(16L, 1L, 0L), List.of(PollutionManager.getChunkPollution(game.level, 5, 5),
            PollutionManager.getChunkPollution(game.level, 5, 6), PollutionManager.getChunkPollution(game.level, 6, 6)));
    }

    @Test
    void eventTimersCountDownByAMinuteAndThenEnd() {
        ServerLevel level = TestGame.fresh().level;
        PollutionData data = PollutionData.get(level);
        data.setAcidRainActive(true);
        data.setAcidRainTimer(6000);
        data.setSmogActive(true);
        data.setSmogTimer(4800);
        List<String> calls = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            PollutionEvents.tickEvents(level);
            calls.add(data.isAcidRainActive() + " " + data.getAcidRainTimer() + " " + data.isSmogActive() + " " + data.getSmogTimer());
        }
        // Each call takes 1200 ticks off a timer. An event stays active on the call where its
        // timer reaches 0 and ends on the next call: smog at 4800 hits 0 on the fourth call and
        // ends on the fifth.
        assertEquals(List.of("true 4800 true 3600", "true 3600 true 2400", "true 2400 true 1200", "true 1200 true 0",
            "true 0 false 0", "false 0 false 0"), calls);
    }

    /**
     * Uses a fresh game per call so that effects and health do not carry over. The tick counts are
     * cut and the set is sorted, so only effect names and amplifiers are compared.
     */
    private static String effectsAt(long pollution) {
        StandInGame game = TestGame.fresh();
        pollute(0, 0, pollution);
        PollutionEffects.applyEffects(game.player);
        TreeSet<String> effects = new TreeSet<>();
        game.player.getActiveEffects().values().forEach(e -> effects.add(e.toString().replaceAll(", \\d+ ticks left", "")));
        return effects + " health " + game.player.getHealth();
    }

    @Test
    void effectTiersAddUp() {
        // 4999 is below MODERATE and gives nothing.
        assertEquals("[] health 20.0", effectsAt(4999));
        assertEquals("[minecraft:hunger amplifier 0, minecraft:mining_fatigue amplifier 1, minecraft:nausea amplifier 0, "
            + "minecraft:poison amplifier 0, minecraft:slowness amplifier 0, minecraft:weakness amplifier 0] health 20.0", effectsAt(15000));
        // 50000 raises weakness from amplifier 0 to 3 and costs 2 health on top of the lower
        // tiers.
        assertEquals("[minecraft:hunger amplifier 0, minecraft:mining_fatigue amplifier 1, minecraft:nausea amplifier 0, "
            + "minecraft:poison amplifier 0, minecraft:slowness amplifier 0, minecraft:weakness amplifier 3] health 18.0", effectsAt(50000));

        StandInGame game = TestGame.fresh();
        PollutionData.get(game.level).setAcidRainActive(true);
        PollutionEffects.applyEffects(game.player);
        // Acid rain alone costs 1 health with nothing overhead.
        assertEquals(19.0f, game.player.getHealth(), "acid rain under the open sky");
        TestGame.run("setblock 0 70 0 minecraft:stone");
        PollutionEffects.applyEffects(game.player);
        // The stone at y 70 above the player stops the damage, so health stays at 19.
        assertEquals(19.0f, game.player.getHealth(), "under a roof");
        pollute(0, 0, 50000);
        TestGame.run("gamemode creative");
        PollutionEffects.applyEffects(game.player);
        // In creative mode even 50000 adds no effects or damage.
        assertTrue(game.player.getActiveEffects().isEmpty() && game.player.getHealth() == 19.0f);
    }

    @Test
    void thePacketCarriesEveryFieldIn38Bytes() {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        new SyncPollutionPacket(123456789012L, -3, 7, 65000L, 35.0f, 100.0f, 32.5f, true, false).encode(buffer);
        // Two longs (16 bytes), two ints (8), two more longs... rather: the three longs-and-ints
        // read as 8 + 4 + 4 + 8 = 24, the three floats add 12 and the two booleans add 2, making
        // 38 in all.
        assertEquals(38, buffer.readableBytes());
        // Handling with a PLAY_TO_CLIENT context stores the fields in ClientPollutionData, which
        // is what the next assertion reads. The two ints are not read back here.
        SyncPollutionPacket.decode(buffer).handle(() -> new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT));
        assertEquals(List.of(123456789012L, 65000L, 35.0f, 100.0f, 32.5f, true, false),
            List.of(ClientPollutionData.getGlobalPollution(), ClientPollutionData.getChunkPollution(), ClientPollutionData.getAirQuality(),
                ClientPollutionData.getCarbonPollution(), ClientPollutionData.getToxicPollution(),
                ClientPollutionData.isAcidRainActive(), ClientPollutionData.isSmogActive()));
        // The client's chunk level is derived from the chunk pollution 65000, which is at least
        // 50000.
        assertEquals(PollutionLevel.ECOLOGICAL_COLLAPSE, ClientPollutionData.getChunkLevel());
    }
}
