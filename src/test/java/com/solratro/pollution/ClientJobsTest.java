/*
 * Drives the test game's client through console commands and compares the text it logs for the
 * creative tab, the HUD and fog, smoke particles, the scanner and both scrubber screens. Each test
 * starts from TestGame.fresh(), sets chunk pollution with pollute and then renders or ticks with
 * run, so the expected strings carry the screen positions and colours.
 */
package com.solratro.pollution;

import static com.solratro.pollution.TestGame.pollute;
import static com.solratro.pollution.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solratro.pollution.data.PollutionData;
import com.solratro.pollution.data.PollutionManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.inventory.AbstractContainerMenu;

import org.junit.jupiter.api.Test;

import standin.StandInGame;

/** Jobs 2, 10, 11 and the client side of 13, 14 and 15, as the stand-in game's client draws them. */
class ClientJobsTest {

    @Test
    void theCreativeTabListsTheModsItems() {
        TestGame.fresh();
        // The tab lists the three items in registration order, with the scanner also used as its
        // icon.
        assertEquals("tab pollution:pollution_tab \"Pollution\" icon pollution:pollution_scanner: "
            + "[pollution:pollution_scanner, pollution:air_scrubber, pollution:industrial_scrubber]\n", run("tab"));
    }

    @Test
    void theHudShowsTheChunkLevelAndEventsAndTintsTheFog() {
        StandInGame game = TestGame.fresh();
        // A clean chunk draws no HUD text, only the untinted fog colour.
        assertEquals("fog colour 0.500 0.700 1.000\n", run("hud"), "nothing when clean");
        pollute(0, 0, 25000);
        PollutionData.get(game.level).setAcidRainActive(true);
        PollutionData.get(game.level).setSmogActive(true);
        // The event flags are set straight on the server's PollutionData, so the test syncs
        // explicitly before drawing the HUD.
        PollutionManager.syncToPlayer(game.player);
        // At 25000 the fog sits halfway between the clean colour and the full tint: 0.5 + 0.25/2 =
        // 0.625, 0.7 + 0.21/2 = 0.805, 1.0 - 0.2/2 = 0.9. Air quality 75% fits the 80% at 20000 in
        // RulesTest.
        assertEquals("text \"Pollution: Heavy Pollution\" at 10,10 #ffffff\ntext \"Air Quality: 75%\" at 10,22 #aaffaa\n"
            + "text \"! ACID RAIN ACTIVE\" at 163,30 #ff5500\ntext \"! SMOG EVENT\" at 173,45 #aaaa00\n"
            + "fog colour 0.625 0.805 0.900\n", run("hud"));
        pollute(0, 0, 50000);
        assertTrue(run("hud").endsWith("fog colour 0.750 0.910 0.800\n"), "the tint is full from 50000 up");
        // With this option flag set the text lines go but the fog line stays. It is cleared again
        // so later renders in this test draw text.
        game.minecraft.f_91066_.f_92063_ = true;
        assertEquals("fog colour 0.750 0.910 0.800\n", run("hud"), "the hidden GUI draws nothing");
        game.minecraft.f_91066_.f_92063_ = false;
    }

    @Test
    void smokeRisesFasterTheWorseTheChunk() {
        StandInGame game = TestGame.fresh();
        List<String> smoke = new ArrayList<>();
        for (long pollution : new long[] {0, 2000, 8000, 20000, 40000}) {
            pollute(0, 0, pollution);
            run("tick 40");
            // Only the text after the last "client " is kept, which is the client's particle
            // counts for those 120 ticks. The 40 ticks before are not counted.
            smoke.add(run("tick 120").replaceAll("(?s).*client ", "").trim());
        }
        // Each step doubles the smoke, from none in a clean chunk to 72.
        assertEquals(List.of("{}", "{minecraft:large_smoke=9}", "{minecraft:large_smoke=18}",
            "{minecraft:large_smoke=36}", "{minecraft:large_smoke=72}"), smoke);
        game.minecraft.paused = true;
        // A paused client spawns no particles.
        assertTrue(run("tick 40").endsWith("client {}\n"), "none while paused");
        game.minecraft.paused = false;
    }

    @Test
    void theScannerScansOnTheClientAndHasATooltip() {
        TestGame.fresh();
        // Using the scanner logs the scan message and a SUCCESS result on the client side as well.
        assertTrue(run("give pollution:pollution_scanner", "use").contains("Scanning...\nclient: SUCCESS\n"));
        assertEquals("Pollution Scanner\nRight-click to scan local pollution levels\nShows: Pollution, Air Quality, Toxicity\n",
            run("tooltip"));
    }

    @Test
    void theAirScrubberScreenShowsTheFlameAndStatus() {
        StandInGame game = TestGame.fresh();
        assertTrue(run("setblock 3 64 3 pollution:air_scrubber", "click 3 64 3")
            .contains("text \"Air Scrubber\" at 177,43 #404040\ntext \"Needs Fuel\" at 215,77 #ff5555\n"));
        run("insert 3 64 3 minecraft:coal 2", "tick 800");
        // The menu puts the fuel slot at 56,53 and the coal is drawn at 181,90, so this screen's
        // origin is 125,37.
        String screen = run("screen");
        // 800 of 1600 ticks left: a 7 pixel flame, drawn one row taller.
        assertTrue(screen.contains("blit texture pollution:textures/gui/air_scrubber_gui.png at 181,80 from 176,7 size 14x8\n"), screen);
        assertTrue(screen.contains("item 1 minecraft:coal at 181,90\n") && screen.contains("text \"Cleaning...\" at 215,77 #55ff55\n"), screen);
        AbstractContainerMenu client = game.minecraft.f_91074_.containerMenu;
        // The client menu found its block entity by the position in the buffer, and the test game
        // shares that block entity, so both menus hold the very same stack.
        assertSame(game.player.containerMenu.slots.get(0).getItem(), client.slots.get(0).getItem(), "the block entity's own stack");
    }

    @Test
    void theIndustrialScrubberScreenShowsTheEnergy() {
        TestGame.fresh();
        assertTrue(run("setblock 5 64 5 pollution:industrial_scrubber", "click 5 64 5")
            .contains("text \"0 / 100000 FE\" at 133,77 #55aaff\ntext \"No Power\" at 133,92 #ff5555\n"));
        // Each insert is 1000 FE, the most the scrubber accepts at once in ServerJobsTest, so 25
        // inserts store 25000.
        for (int i = 0; i < 25; i++) run("energy 5 64 5 1000");
        // 25000 of 100000 fills 13 of the 52 pixel bar.
        assertTrue(run("screen").endsWith("fill 277,94 to 291,107 #ff00aaff\ntext \"Industrial Scrubber\" at 156,43 #404040\n"
            + "text \"25000 / 100000 FE\" at 133,77 #55aaff\ntext \"Cleaning...\" at 133,92 #55ff55\n"));
    }
}
