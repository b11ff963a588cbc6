package com.solratro.pollution.block;

import com.solratro.pollution.block.entity.IndustrialScrubberBlockEntity;
import com.solratro.pollution.registry.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The IndustrialScrubber block. Its block entity does the work; ACTIVE shows whether it is cleaning.
 */
public class IndustrialScrubberBlock extends BaseEntityBlock {

    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    public IndustrialScrubberBlock(Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE);
    }

    /** BaseEntityBlock is invisible by default; this block is drawn from its model. */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new IndustrialScrubberBlockEntity(pos, state);
    }

    /** Ticks only on the server. */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.m_5776_() ? null : m_152132_(type, BlockEntityRegistry.INDUSTRIAL_SCRUBBER.get(), IndustrialScrubberBlockEntity::tick);
    }

    /** Opens the block entity's menu; the client builds its copy from the position sent with it. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_() && level.m_7702_(pos) instanceof IndustrialScrubberBlockEntity blockEntity) {
            NetworkHooks.openScreen((ServerPlayer) player, blockEntity, pos);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    /** Drops the contents when the block is replaced by another, not when only ACTIVE changes. */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof IndustrialScrubberBlockEntity blockEntity) {
            blockEntity.drops();
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
