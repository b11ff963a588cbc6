// Stand-in for Forge 47: the registries, in the order the loader fills them.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = create("block");
    public static final IForgeRegistry<Item> ITEMS = create("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = create("menu");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect");
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = create("creative_mode_tab");
    /**
     * Forge's class has no such list and holds many more registries than these six.
     */
    public static final List<IForgeRegistry<?>> ALL =
        List.of(BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, MENU_TYPES, MOB_EFFECTS, CREATIVE_MODE_TABS);

    private static <T> IForgeRegistry<T> create(String name) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", name));
    }
}
