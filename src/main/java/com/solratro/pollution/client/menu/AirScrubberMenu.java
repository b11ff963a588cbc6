package com.solratro.pollution.client.menu;

import com.solratro.pollution.block.entity.AirScrubberBlockEntity;
import com.solratro.pollution.registry.BlockRegistry;
import com.solratro.pollution.registry.MenuRegistry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu of the air scrubber: its fuel slot, the player's inventory and the burn time data.
 */
public class AirScrubberMenu extends AbstractContainerMenu {

    private final AirScrubberBlockEntity blockEntity;
    private final ContainerData data;

    /**
     * Client side: the server wrote the block position into the buffer. The data starts empty
     * and is filled by the sync.
     */
    public AirScrubberMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        this(id, inventory, (AirScrubberBlockEntity) inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
            new SimpleContainerData(3));
    }

    public AirScrubberMenu(int id, Inventory inventory, AirScrubberBlockEntity blockEntity, ContainerData data) {
        super(MenuRegistry.AIR_SCRUBBER_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.data = data;

        // The fuel slot sits under the flame the screen draws at 56, 36.
        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null)
            .ifPresent(handler -> this.m_38897_(new SlotItemHandler(handler, 0, 56, 53)));

        // Player inventory: three rows, then the hotbar.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }

        this.m_38884_(data);
    }

    public int getFuelBurnTime() {
        return data.m_6413_(0);
    }

    public int getMaxFuelBurnTime() {
        return data.m_6413_(1);
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()),
            player, BlockRegistry.AIR_SCRUBBER.get());
    }

    /** Shift-clicking moves nothing; fuel goes in by hand or through the item capability. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
