/*
 * Registers one "pollution" command tree with Brigadier, with four subcommands that read,
 * overwrite, adjust or reset the world's global pollution. Each branch takes the level from the
 * command source and works through PollutionData or PollutionManager. It then reports back with a
 * chat message through m_288197_. The read-only "get" branch passes false as that call's second
 * argument, while the three changing branches pass true.
 */
package com.solratro.pollution.command;

import com.solratro.pollution.data.PollutionData;
import com.solratro.pollution.data.PollutionLevel;
import com.solratro.pollution.data.PollutionManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/**
 * Commands for checking and managing pollution.
 */
public class PollutionCommands {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate sits on the root literal, so it gates every subcommand below it,
        // not just the first.
        dispatcher.register(Commands.m_82127_("pollution")
            .requires(src -> src.m_6761_(2))
            .then(Commands.m_82127_("get")
                .executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    ServerLevel level = src.m_81372_();
                    PollutionData data = PollutionData.get(level);
                    long global = data.getGlobalPollution();
                    // The band comes from the same value that is printed, so the two always agree;
                    // for example, 12000 prints as "[Moderate Pollution]".
                    PollutionLevel pollLevel = PollutionLevel.fromValue(global);
                    
                    src.m_288197_(() -> 
                        Component.m_237113_("Global Pollution: " + global + " [" + pollLevel.getDisplayName() + "]"), 
                        false);
                    
                    // A Brigadier command result is an int but pollution is a long, so large
                    // totals are capped instead of being cast and wrapped; for example, 3000000000
                    // returns 2147483647.
                    return (int) Math.min(global, Integer.MAX_VALUE);
                })
            )
            .then(Commands.m_82127_("set")
                .then(Commands.m_82129_("value", LongArgumentType.longArg(0))
                    .executes(ctx -> {
                        long value = LongArgumentType.getLong(ctx, "value");
                        ServerLevel level = ctx.getSource().m_81372_();
                        PollutionManager.setGlobalPollution(level, value);
                        ctx.getSource().m_288197_(() -> 
                            Component.m_237113_("Global pollution set to " + value), 
                            true);
                        return 1;
                    })
                )
            )
            .then(Commands.m_82127_("add")
                .then(Commands.m_82129_("value", LongArgumentType.longArg())
                    .executes(ctx -> {
                        long value = LongArgumentType.getLong(ctx, "value");
                        ServerLevel level = ctx.getSource().m_81372_();
                        PollutionManager.addGlobalPollution(level, value);
                        // The total is read back from storage instead of computed as old + value,
                        // so the message shows what was actually stored after the update.
                        long newVal = PollutionData.get(level).getGlobalPollution();
                        ctx.getSource().m_288197_(() -> 
                            Component.m_237113_("Added " + value + " pollution. New total: " + newVal), 
                            true);
                        return 1;
                    })
                )
            )
            .then(Commands.m_82127_("clean")
                .executes(ctx -> {
                    ServerLevel level = ctx.getSource().m_81372_();
                    PollutionManager.cleanAll(level);
                    ctx.getSource().m_288197_(() -> 
                        Component.m_237113_("All pollution has been cleaned."), 
                        true);
                    return 1;
                })
            )
        );
    }
}
