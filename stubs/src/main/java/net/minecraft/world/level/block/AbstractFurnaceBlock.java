// Stand-in for Minecraft 1.20.1: furnaces, smokers and campfires, reduced to what the mod reads: a lit property and a block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class AbstractFurnaceBlock extends BaseEntityBlock {
    /**
     * Each block makes its own type of plain BlockEntity, unlike Minecraft's shared, registered
     * furnace block entity types.
     */
    private final BlockEntityType<BlockEntity> type =
        BlockEntityType.Builder.m_155273_((pos, state) -> new BlockEntity(this.type, pos, state), this).m_58966_(null);

    public AbstractFurnaceBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61443_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return type.create(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
}
