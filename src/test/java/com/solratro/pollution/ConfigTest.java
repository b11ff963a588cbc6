/*
 * Boots the test game from a temporary directory that holds a pollution-common.toml. It then
 * checks that the file's values steer spread, plant damage and water poisoning, and that defaults
 * stand where a value is missing or out of range.
 */
package com.solratro.pollution;

import static com.solratro.pollution.TestGame.pollute;
import static com.solratro.pollution.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.data.PollutionManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInGame;

/** Job 17: config/pollution-common.toml changes the behaviour; values left out or out of range keep their default. */
class ConfigTest {

    @BeforeAll
    static void boot(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // enablePlantDamage false has to outweigh grassDeathChance 1.0, which on its own would
        // kill grass in every sample.
        Files.writeString(dir.resolve("config/pollution-common.toml"), """
            [pollution.generation]
            pollutionTickInterval = 0
            [pollution.spread]
            spreadInterval = 5
            [pollution.plants]
            enablePlantDamage = false
            grassDeathChance = 1.0
            [pollution.water]
            enableWaterPollution = false
            """);
        TestGame.boot(dir);
    }

    @Test
    void theConfigFileChangesTheBehaviour() {
        StandInGame game = TestGame.fresh();
        assertEquals(20, PollutionConfig.COMMON.pollutionTickInterval.get(), "0 is out of range");
        assertEquals(10, PollutionConfig.COMMON.spreadAmount.get(), "left out");
        pollute(0, 0, 1000);
        run("tick 5");
        // With spreadInterval 5 one spread has run by now. Spreading 10 from 1000 gives 10/2 = 5
        // to each side neighbour, as in ServerJobsTest.
        assertEquals(5, PollutionManager.getChunkPollution(game.level, 1, 0), "spread after 5 ticks");

        run("fill -16 60 -16 15 60 15 minecraft:grass_block");
        pollute(0, 0, 50000);
        run("give water_bottle", "drink");
        // At 50000 the water would count as contaminated, so the empty effect list comes only from
        // enableWaterPollution false.
        assertTrue(game.player.getActiveEffects().isEmpty(), "no water poisoning");
        run("tick 1200");
        // x and z from -16 to 15 give 32 × 32 = 1024 columns, so every block the fill placed must
        // still be there after 1200 ticks.
        assertEquals(1024, TestGame.count(Blocks.f_50440_, -16, -16, 15, 15, 60), "no plant damage");
    }
}
