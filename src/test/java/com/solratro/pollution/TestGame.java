package com.solratro.pollution;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;

import com.solratro.pollution.data.PollutionManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import standin.StandInGame;

/**
 * The stand-in game booting PollutionMod, once per test JVM as Forge loads a mod once, with a new
 * world and player for each test and the console's output captured.
 */
final class TestGame {

    private static StandInGame game;

    static StandInGame boot(Path gameDir) {
        try {
            game = new StandInGame(PollutionMod.class.getName(), gameDir);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return game;
    }

    /** A new world with a new player at 0.5 64 0.5, as starting a new game does. */
    static StandInGame fresh() {
        if (game == null) boot(Path.of("target", "no-config"));
        game.player = new ServerPlayer(null);
        game.player.setPos(0.5, 64, 0.5);
        game.startLevel(new ServerLevel(Level.f_46428_, new HashMap<>()));
        return game;
    }

    /** Adds pollution to a chunk as a source in it does. */
    static void pollute(int chunkX, int chunkZ, long amount) {
        PollutionManager.addPollutionAt(game.level, new BlockPos(chunkX * 16, 64, chunkZ * 16), amount);
    }

    /** How many blocks of one kind lie in the layer y between two corners. */
    static int count(Block block, int x1, int z1, int x2, int z2, int y) {
        int found = 0;
        for (int x = x1; x <= x2; x++) {
            for (int z = z1; z <= z2; z++) {
                if (game.level.m_8055_(new BlockPos(x, y, z)).m_60713_(block)) found++;
            }
        }
        return found;
    }

    /** Runs console lines and returns what they printed. */
    static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) game.run(line);
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }
}
