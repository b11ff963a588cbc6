package com.solratro.pollution.client.menu;

import com.solratro.pollution.block.entity.IndustrialScrubberBlockEntity;
import com.solratro.pollution.registry.BlockRegistry;
import com.solratro.pollution.registry.MenuRegistry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the industrial scrubber: no slots, only the energy data.
 */
public class IndustrialScrubberMenu extends AbstractContainerMenu {

    private final IndustrialScrubberBlockEntity blockEntity;
    private final ContainerData data;

    /**
     * Client side: the server wrote the block position into the buffer. The data starts empty
     * and is filled by the sync.
     */
    public IndustrialScrubberMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        this(id, inventory, (IndustrialScrubberBlockEntity) inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
            new SimpleContainerData(3));
    }

    public IndustrialScrubberMenu(int id, Inventory inventory, IndustrialScrubberBlockEntity blockEntity, ContainerData data) {
        super(MenuRegistry.INDUSTRIAL_SCRUBBER_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.data = data;
        this.m_38884_(data);
    }

    public int getEnergy() {
        return data.m_6413_(0);
    }

    public int getMaxEnergy() {
        return data.m_6413_(1);
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()),
            player, BlockRegistry.INDUSTRIAL_SCRUBBER.get());
    }

    /** There are no slots to move items between. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
