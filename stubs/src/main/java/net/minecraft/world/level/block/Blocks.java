// Stand-in for Minecraft 1.20.1: the vanilla blocks the mod and the stand-in game use, registered under minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Air is a plain block without collision here, not Minecraft's own air block class.
     */
    public static final Block f_50016_ = plant("air");
    public static final Block STONE = solid("stone");
    public static final Block f_50440_ = solid("grass_block");
    public static final Block f_50493_ = solid("dirt");
    public static final Block FARMLAND = solid("farmland");
    /**
     * Lava keeps collision here, so the height scan stops at it; Minecraft's lava block has no
     * collision.
     */
    public static final Block f_49991_ = register("lava", new Block(Properties.m_284310_()));
    public static final Block f_50094_ = register("furnace", new AbstractFurnaceBlock(Properties.m_284310_()));
    public static final Block f_50620_ = register("blast_furnace", new AbstractFurnaceBlock(Properties.m_284310_()));
    public static final Block f_50619_ = register("smoker", new AbstractFurnaceBlock(Properties.m_284310_()));
    public static final Block f_50683_ = register("campfire", new CampfireBlock(Properties.m_284310_()));
    public static final Block f_50684_ = register("soul_campfire", new CampfireBlock(Properties.m_284310_()));
    public static final Block f_50111_ = plant("dandelion");
    public static final Block f_50112_ = plant("poppy");
    public static final Block f_50113_ = plant("blue_orchid");
    public static final Block f_50114_ = plant("allium");
    public static final Block f_50115_ = plant("azure_bluet");
    public static final Block f_50120_ = plant("oxeye_daisy");
    public static final Block f_50121_ = plant("cornflower");
    public static final Block f_50071_ = plant("lily_of_the_valley");
    public static final Block f_50092_ = plant("wheat");
    public static final Block f_50249_ = plant("carrots");
    public static final Block f_50250_ = plant("potatoes");
    public static final Block f_50444_ = plant("beetroots");
    public static final Block f_50050_ = solid("oak_leaves");
    public static final Block f_50051_ = solid("spruce_leaves");
    public static final Block f_50052_ = solid("birch_leaves");
    public static final Block f_50053_ = solid("jungle_leaves");
    public static final Block f_50054_ = solid("acacia_leaves");
    public static final Block f_50055_ = solid("dark_oak_leaves");

    private static Block solid(String name) {
        return register(name, new Block(Properties.m_284310_()));
    }

    private static Block plant(String name) {
        return register(name, new Block(Properties.m_284310_().m_60910_()));
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
