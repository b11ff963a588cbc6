/*
 * Gives players a handheld scanner that reports pollution for the chunk they stand in and for the
 * whole world as coloured chat lines. On the server it reads per-chunk values from
 * PollutionManager and world totals from PollutionData, then sends one message per reading. On the
 * client it only sends a placeholder line. Its tooltip adds two fixed lines of help text.
 */
package com.solratro.pollution.item;

import com.solratro.pollution.data.ChunkPollutionData;
import com.solratro.pollution.data.PollutionData;
import com.solratro.pollution.data.PollutionLevel;
import com.solratro.pollution.data.PollutionManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class PollutionScannerItem extends Item {

    public PollutionScannerItem(Properties props) {
        super(props);
    }

    /**
     * This override is called with the level, player and hand. Only the server branch reads saved
     * pollution data, so client-side calls never touch it.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only a ServerLevel can supply chunk and saved world data, and the pattern binding gives
        // the typed reference used below.
        if (level instanceof ServerLevel serverLevel) {
            ChunkPos chunkPos = player.m_146902_();

            // The lookup is keyed by chunk coordinates, not block coordinates, so every position
            // inside the same 16×16 column gives the same reading.
            ChunkPollutionData chunkData = PollutionManager.getChunkData(
                serverLevel, chunkPos.f_45578_, chunkPos.f_45579_);
            PollutionData globalData = PollutionData.get(serverLevel);

            long chunkPollution = chunkData.getPollution();
            long globalPollution = globalData.getGlobalPollution();
            PollutionLevel chunkLevel = chunkData.getPollutionLevel();
            PollutionLevel globalLevel = globalData.getGlobalPollutionLevel();

            player.m_213846_(Component.m_237113_("--- Pollution Scanner ---")
                .m_130940_(ChatFormatting.DARK_GREEN));

            player.m_213846_(Component.m_237113_("Chunk: [" + chunkPos.f_45578_ + ", " + chunkPos.f_45579_ + "]")
                .m_130940_(ChatFormatting.GRAY));

            player.m_213846_(Component.m_237113_("Local Pollution: " + chunkPollution)
                .m_130940_(chunkLevel.getColor()));

            // Each percentage is rounded to one decimal place; for example, an air quality of
            // 87.25 is shown as 87.3%.
            player.m_213846_(Component.m_237113_("Air Quality: " + String.format("%.1f", chunkData.getAirQuality()) + "%")
                .m_130940_(ChatFormatting.AQUA));

            player.m_213846_(Component.m_237113_("Carbon Pollution: " + String.format("%.1f", chunkData.getCarbonPollution()) + "%")
                .m_130940_(ChatFormatting.YELLOW));

            player.m_213846_(Component.m_237113_("Toxicity: " + String.format("%.1f", chunkData.getToxicPollution()) + "%")
                .m_130940_(ChatFormatting.RED));

            // The level's own component is appended here, so the status keeps that component's
            // styling rather than a colour set on this line.
            player.m_213846_(Component.m_237113_("Status: ")
                .m_7220_(chunkLevel.getComponent()));

            // The global line is built from three parts so that only the bracketed level takes the
            // level's styling, while the number and the brackets stay white.
            player.m_213846_(Component.m_237113_("Global Pollution: " + globalPollution + " [")
                .m_130940_(ChatFormatting.WHITE)
                .m_7220_(globalLevel.getComponent())
                .m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.WHITE)));

            // The warning is sent only when the chunk reports contaminated water; otherwise the
            // readout ends at the global line.
            if (chunkData.isWaterContaminated()) {
                player.m_213846_(Component.m_237113_("\u26a0 Water is contaminated!")
                    .m_130940_(ChatFormatting.DARK_RED));
            }
        } else {
            // Client-side calls only echo a placeholder, because the readout comes from the
            // server-side call.
            player.m_213846_(Component.m_237113_("Scanning...")
                .m_130940_(ChatFormatting.GRAY));
        }

        // The same held stack is returned unchanged on both sides, paired with a flag read from
        // the level.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Adds the same two lines whatever the stack, level or flag; the level may be null here.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237113_("Right-click to scan local pollution levels")
            .m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237113_("Shows: Pollution, Air Quality, Toxicity")
            .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
