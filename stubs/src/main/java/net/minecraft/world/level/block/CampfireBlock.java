// Stand-in for Minecraft 1.20.1: campfires, lit or not.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Minecraft's campfire is no AbstractFurnaceBlock.
 */
public class CampfireBlock extends AbstractFurnaceBlock {
    public static final BooleanProperty f_51227_ = BlockStateProperties.f_61443_;

    public CampfireBlock(Properties properties) {
        super(properties);
    }
}
