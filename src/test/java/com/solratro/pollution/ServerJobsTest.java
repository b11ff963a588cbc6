/*
 * Runs the server-side behaviour from the test game's console: pollution from burning blocks and
 * lava, spread, events and plant damage, sickness, water poisoning, sync to the client, commands,
 * the scanner, both scrubbers and saving. The game is booted once with a config that sets every
 * event and plant chance to 1.0, so those outcomes are certain. Each test then resets it with
 * TestGame.fresh(). The helpers read chunk pollution, add a second player and list the player's
 * effects.
 */
package com.solratro.pollution;

import static com.solratro.pollution.TestGame.count;
import static com.solratro.pollution.TestGame.pollute;
import static com.solratro.pollution.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.solratro.pollution.block.AirScrubberBlock;
import com.solratro.pollution.block.IndustrialScrubberBlock;
import com.solratro.pollution.client.menu.AirScrubberMenu;
import com.solratro.pollution.data.ClientPollutionData;
import com.solratro.pollution.data.PollutionData;
import com.solratro.pollution.data.PollutionManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInGame;

/** Jobs 3 to 9 and 12 to 16, each run from the stand-in game's console; events and plant damage always happen by config. */
class ServerJobsTest {

    private static StandInGame game;

    @BeforeAll
    static void boot(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // Chances of 1.0 make events and plant damage happen on every roll, so the tests can
        // assert them without depending on the random source.
        Files.writeString(dir.resolve("config/pollution-common.toml"), """
            [pollution.events]
            acidRainChance = 1.0
            smogEventChance = 1.0
            [pollution.plants]
            cropSlowdownChance = 1.0
            leafLossChance = 1.0
            grassDeathChance = 1.0
            flowerDeathChance = 1.0
            """);
        game = TestGame.boot(dir);
    }

    private static long chunk(int x, int z) {
        return PollutionManager.getChunkPollution(game.level, x, z);
    }

    private static void secondPlayerAt(double x, double y, double z) {
        // Places the extra player with the given position in the same level, so that it scans the
        // same area as the first player.
        ServerPlayer other = new ServerPlayer(game.level);
        other.setPos(x, y, z);
        game.level.m_6907_().add(other);
    }

    private static String effects() {
        // Effects are sorted so that the joined string does not depend on map order.
        return game.player.getActiveEffects().values().stream().map(Object::toString).sorted().collect(Collectors.joining("; "));
    }

    @Test
    void litSourcesNearThePlayerPolluteTheirChunkEachPass() {
        TestGame.fresh();
        // Five lit sources sit in chunk 0. The unlit furnace must add nothing, and the furnace at
        // x 80 lies in chunk 5.
        run("setblock 0 60 0 minecraft:furnace[lit=true]", "setblock 1 60 0 minecraft:blast_furnace[lit=true]",
            "setblock 2 60 0 minecraft:smoker[lit=true]", "setblock 3 60 0 minecraft:campfire[lit=true]",
            "setblock 4 60 0 minecraft:soul_campfire[lit=true]", "setblock 5 60 0 minecraft:furnace[lit=false]",
            "setblock 80 60 0 minecraft:furnace[lit=true]", "tick 21");
        // Passes at game time 0 and 20; the furnace five chunks away is outside the 9x9 chunks.
        assertEquals(20, chunk(0, 0));
        assertEquals(0, chunk(5, 0));
        assertEquals(20, PollutionManager.getGlobalPollution(game.level));

        // A second player nearby does not make the same sources count twice.
        secondPlayerAt(-15.5, 64, 0.5);
        run("tick 200");
        // Ten more passes add 100, which is the same 10 per pass the chunk got with one player.
        assertEquals(120, PollutionManager.getGlobalPollution(game.level));

        game.startLevel(new ServerLevel(new ResourceKey<>(new ResourceLocation("minecraft", "the_nether")), new HashMap<>()));
        run("setblock 0 60 0 minecraft:furnace[lit=true]", "tick 21");
        // The same lit furnace in the_nether level adds nothing.
        assertEquals(0, chunk(0, 0));
    }

    @Test
    void lavaAroundThePlayerSometimesPollutes() {
        TestGame.fresh();
        // The fill covers 7 × 5 × 7 = 245 lava blocks around the player.
        run("fill -3 62 -3 3 66 3 minecraft:lava", "tick 1");
        long global = PollutionManager.getGlobalPollution(game.level);
        assertTrue(global >= 1 && global <= 245, "one pass adds 1 for about a tenth of 245 lava blocks: " + global);

        // Ten more passes with a second player on the same lava add about 245, not twice that.
        secondPlayerAt(0.5, 64, 0.5);
        run("tick 200");
        long added = PollutionManager.getGlobalPollution(game.level) - global;
        // 367 is half again the single-player expectation of about 245. Counting each block once
        // per player would come near 490.
        assertTrue(added < 367, "each lava block is checked once per pass: " + added);
    }

    @Test
    void aPollutedChunkSpreadsToLessPollutedNeighbours() {
        TestGame.fresh();
        pollute(0, 0, 1000);
        pollute(0, -3, 2000);
        run("tick 200");
        // toSpread 10 gives 10/2 at distance 1, 10/5 at 2, 10/10 at 3, none further; the chunk with more gets none.
        assertEquals(5, chunk(1, 0));
        assertEquals(2, chunk(1, 1));
        assertEquals(1, chunk(2, 1));
        assertEquals(0, chunk(2, 2));
        // Spread uses Manhattan distance: 4 chunks at distance 1, 8 at distance 2 and 12 at
        // distance 3. The 2000 chunk at (0,-3) is one of those 12 and is skipped, leaving 11.
        assertEquals(1000 - 4 * 5 - 8 * 2 - 11 * 1 + 1, chunk(0, 0), "the chunk with 2000 gives 1 back and gets none");
        // Spread only moves pollution between chunks, so the total stays 1000 + 2000.
        assertEquals(3000, PollutionManager.getGlobalPollution(game.level));
    }

    @Test
    void acidRainFallsAndDestroysExposedCropsWhileSmogCountsDown() {
        TestGame.fresh();
        run("fill -10 63 -10 10 63 10 minecraft:farmland", "fill -10 64 -10 10 64 10 minecraft:wheat",
            "/pollution set 20000", "tick 1200");
        PollutionData data = PollutionData.get(game.level);
        assertTrue(data.isAcidRainActive() && data.isSmogActive());
        String out = run("tick 1200");
        // Twenty splash particles were spawned on the server while the rain fell.
        assertTrue(out.contains("server {minecraft:splash=20}"), out);
        int crops = count(Blocks.f_50092_, -10, -10, 10, 10, 64);
        // The fill holds 21 × 21 = 441 crops. At most five go, and at least one must.
        assertTrue(crops < 441 && crops >= 436, "five samples destroy up to five crops: " + crops);
        assertEquals(4800, data.getAcidRainTimer());
        assertEquals(3600, data.getSmogTimer());
    }

    @Test
    void pollutionKillsGrassFlowersCropsAndLeaves() {
        TestGame.fresh();
        // Each fill covers one chunk: (1,0), (-1,0), (0,1), (0,-1) and (-1,-1). Those are exactly
        // the chunks polluted below.
        run("fill 16 60 0 31 60 15 minecraft:dirt", "fill 16 61 0 31 61 15 minecraft:poppy",
            "fill -16 60 0 -1 60 15 minecraft:grass_block",
            "fill 0 60 16 15 60 31 minecraft:farmland", "fill 0 61 16 15 61 31 minecraft:wheat",
            "fill 0 60 -16 15 60 -1 minecraft:oak_leaves",
            "fill -16 60 -16 -1 60 -1 minecraft:grass_block", "fill -16 61 -16 -1 61 -1 minecraft:poppy");
        pollute(-1, -1, 25000);
        pollute(1, 0, 25000);
        pollute(-1, 0, 25000);
        pollute(0, 1, 25000);
        pollute(0, -1, 25000);
        run("tick 1200");
        // A 16 by 16 chunk holds 256 blocks, so each count below 256 means at least one block in
        // that chunk was lost.
        assertTrue(count(Blocks.f_50112_, 16, 0, 31, 15, 61) < 256);
        // Some of the grass in chunk (-1,0) has become this block.
        assertTrue(count(Blocks.f_50493_, -16, 0, -1, 15, 60) > 0);
        assertTrue(count(Blocks.f_50092_, 0, 16, 15, 31, 61) < 256);
        assertTrue(count(Blocks.f_50050_, 0, -16, 15, -1, 60) < 256);
        // 25 samples reach about 24 columns; were the grass taken first, a flower would need a second sample.
        assertTrue(count(Blocks.f_50112_, -16, -16, -1, -1, 61) < 246, "flowers on grass die too");
    }

    @Test
    void moderatePollutionMakesThePlayerSick() {
        TestGame.fresh();
        pollute(0, 0, 5000);
        run("tick 100");
        // At 5000 (MODERATE) only hunger, nausea and weakness apply, each at amplifier 0. Tick
        // counts are cut because they vary.
        assertEquals("minecraft:hunger amplifier 0; minecraft:nausea amplifier 0; minecraft:weakness amplifier 0",
            effects().replaceAll(", \\d+ ticks left", ""));
    }

    @Test
    void contaminatedWaterPoisonsWhoDrinksIt() {
        TestGame.fresh();
        pollute(0, 0, 10000);
        // x 100, z 100 lies in chunk (6,6), which has no pollution.
        run("give water_bottle", "tp 100 64 100", "drink");
        assertEquals("", effects(), "water in a clean chunk");
        run("tp 0.5 64 0.5", "drink");
        // Water from the 10000 chunk adds hunger and poison at amplifier 1, plus nausea, each with
        // a fixed duration.
        assertEquals("minecraft:hunger amplifier 1, 600 ticks left; minecraft:nausea amplifier 0, 400 ticks left; "
            + "minecraft:poison amplifier 1, 400 ticks left", effects());
    }

    @Test
    void pollutionChangesReachTheClient() {
        TestGame.fresh();
        run("/pollution set 20000");
        assertEquals(20000, ClientPollutionData.getGlobalPollution());
        PollutionData.get(game.level).setAcidRainActive(true);
        pollute(0, 0, 12000);
        // The client's global value is 20000 from the command plus the chunk's 12000.
        assertEquals(32000, ClientPollutionData.getGlobalPollution());
        assertEquals(12000, ClientPollutionData.getChunkPollution());
        // 12000 gives 88, 24 and 6, by the same rates as 20000 in RulesTest.
        assertEquals(88.0f, ClientPollutionData.getAirQuality());
        assertEquals(24.0f, ClientPollutionData.getCarbonPollution());
        assertEquals(6.0f, ClientPollutionData.getToxicPollution());
        assertTrue(ClientPollutionData.isAcidRainActive());
        // Only the acid rain flag was set, so the client sees smog as inactive.
        assertFalse(ClientPollutionData.isSmogActive());
    }

    @Test
    void pollutionCommands() throws Exception {
        TestGame.fresh();
        pollute(3, 3, 700);
        assertEquals("Global Pollution: 700 [Clean]\n", run("/pollution get"));
        // The command's argument rejects negatives, and the message comes from the argument type.
        assertEquals("Long must not be less than 0, found -5\n", run("/pollution set -5"));
        assertEquals("Global pollution set to 20000\n", run("/pollution set 20000"));
        assertEquals("Added -500 pollution. New total: 19500\n", run("/pollution add -500"));
        assertEquals("All pollution has been cleaned.\n", run("/pollution clean"));
        // Clean zeroes every chunk as well as the global total.
        assertEquals(0, chunk(3, 3));
        assertEquals(0, PollutionManager.getGlobalPollution(game.level));
        CommandSourceStack player = new CommandSourceStack(game.player, 0);
        // A player source at permission level 0 is refused the get command, so it fails with a
        // syntax exception.
        assertThrows(CommandSyntaxException.class, () -> game.dispatcher.execute("pollution get", player));
    }

    @Test
    void theScannerReportsTheChunk() {
        TestGame.fresh();
        pollute(0, 0, 12000);
        String out = run("give pollution:pollution_scanner", "use");
        assertTrue(out.contains("--- Pollution Scanner ---\nChunk: [0, 0]\nLocal Pollution: 12000\nAir Quality: 88.0%\n"
            + "Carbon Pollution: 24.0%\nToxicity: 6.0%\nStatus: Moderate Pollution\nGlobal Pollution: 12000 [Moderate Pollution]\n"
            + "\u26a0 Water is contaminated!\n"), out);
        // Chunk (6,6) is clean, so the scanner prints no water line there.
        assertFalse(run("tp 100 64 100", "use").contains("Water"));
    }

    @Test
    void theAirScrubberBurnsFuelAndCleansNearbyChunks() {
        StandInGame game = TestGame.fresh();
        BlockPos pos = new BlockPos(3, 64, 3);
        pollute(2, 0, 100);
        pollute(3, 0, 100);
        String stick = run("setblock 3 64 3 pollution:air_scrubber", "insert 3 64 3 minecraft:stick", "tick 30");
        // The handler accepts a stick into the slot, but the block stays inactive because a stick
        // is not fuel.
        assertTrue(stick.contains("\naccepted 1 of 1 minecraft:stick\n"), stick);
        assertFalse(game.level.m_8055_(pos).m_61143_(AirScrubberBlock.ACTIVE), "a stick is no fuel");

        // Breaking and replacing the block gives an empty scrubber. Two redstone go in, and the
        // block is clicked so the player's open menu holds the synced burn data.
        run("break 3 64 3", "setblock 3 64 3 pollution:air_scrubber", "insert 3 64 3 minecraft:redstone 2", "click 3 64 3", "tick 1");
        AirScrubberMenu menu = (AirScrubberMenu) game.player.containerMenu;
        // One redstone was taken for 800 ticks of burning, and one tick of it has already passed.
        assertEquals(List.of(799, 800), List.of(menu.getFuelBurnTime(), menu.getMaxFuelBurnTime()));
        assertTrue(game.level.m_8055_(pos).m_61143_(AirScrubberBlock.ACTIVE));
        run("tick 19");
        assertEquals(95, chunk(2, 0), "range 2 chunks lose 5 every 20 ticks");
        // Chunk 3 is three chunks from the scrubber in chunk 0, out of its range of 2, so it keeps
        // its 100.
        assertEquals(100, chunk(3, 0));

        run("reload");
        run("click 3 64 3");
        // The burn time survived the reload: 800 - 20 ticks run = 780.
        assertEquals(780, ((AirScrubberMenu) game.player.containerMenu).getFuelBurnTime());
        // Breaking the block drops the one redstone still in the slot.
        assertTrue(run("break 3 64 3").contains("dropped 1 minecraft:redstone at 3 64 3"));
    }

    @Test
    void theIndustrialScrubberRunsOnItsEnergy() {
        StandInGame game = TestGame.fresh();
        BlockPos pos = new BlockPos(5, 64, 5);
        pollute(5, 0, 100);
        pollute(6, 0, 100);
        // One insert of 5000 FE stores only 1000.
        assertTrue(run("setblock 5 64 5 pollution:industrial_scrubber", "energy 5 64 5 5000").contains("accepted 1000 of 5000 FE"));
        run("tick 1");
        assertTrue(game.level.m_8055_(pos).m_61143_(IndustrialScrubberBlock.ACTIVE));
        // One running tick used 100, and the remaining 900 was saved and loaded again.
        assertTrue(run("reload", "click 5 64 5").contains("900 / 100000 FE"), "energy survives reload");
        run("tick 9");
        assertEquals(75, chunk(5, 0), "range 5 chunks lose 25 every 10 ticks");
        // Chunk 6 lies outside the range of 5 from chunk 0.
        assertEquals(100, chunk(6, 0));
        run("tick 1");
        // 1000 FE at 100 per tick lasts ten ticks, so on the eleventh the block goes inactive.
        assertFalse(game.level.m_8055_(pos).m_61143_(IndustrialScrubberBlock.ACTIVE), "10 running ticks used 1000");
        run("tick 10");
        // Without energy, ten more ticks clean nothing.
        assertEquals(75, chunk(5, 0));
    }

    @Test
    void pollutionDataSurvivesReload() {
        TestGame.fresh();
        pollute(2, -3, 1234);
        PollutionData before = PollutionData.get(game.level);
        before.setSmogActive(true);
        before.setSmogTimer(3600);
        run("reload");
        PollutionData after = PollutionData.get(game.level);
        // A reload creates a new PollutionData object, so the equal values below must come from
        // the saved data.
        assertFalse(before == after);
        assertEquals(Map.of(1234L, 1234L), Map.of(after.getGlobalPollution(), after.getChunkPollution(2, -3)));
        // The smog flag and timer persist, and acid rain stays off.
        assertEquals(List.of(true, 3600, false), List.of(after.isSmogActive(), after.getSmogTimer(), after.isAcidRainActive()));
    }
}
