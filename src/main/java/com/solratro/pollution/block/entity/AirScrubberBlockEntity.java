/*
 * Runs a fuel-burning machine that strips pollution from a square of chunks around itself while it
 * has burn time left. Each tick, tick() loads one fuel item from the single slot when the current
 * burn is spent. It then counts burn time down, runs a cleaning pass every 20 burning ticks, and
 * flips the block's ACTIVE property only when it changes. The burn counters are plain fields read
 * and written by tick(), the NBT methods and the ContainerData handed to AirScrubberMenu. The same
 * slot is offered to automation through the item-handler capability.
 */
package com.solratro.pollution.block.entity;

import com.solratro.pollution.block.AirScrubberBlock;
import com.solratro.pollution.client.menu.AirScrubberMenu;
import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.data.PollutionManager;
import com.solratro.pollution.registry.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Air Scrubber block entity.
 * Accepts fuel items and continuously
 * removes pollution from nearby chunks while burning.
 * Exposes its item handler on all sides for automation.
 */
public class AirScrubberBlockEntity extends BlockEntity implements MenuProvider {

    /** Single fuel slot for the scrubber */
    private final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            // Calls m_6596_ on every slot change, including inserts made through the capability
            // and the extraction done in tick().
            m_6596_();
        }
    };

    /**
     * Stays empty until onLoad wraps itemHandler, so getCapability called before then hands out an
     * empty optional.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /** ContainerData for GUI sync — tracks burn progress */
    protected final ContainerData data;

    /** How many ticks remain on the current fuel load */
    private int fuelBurnTime = 0;
    /** Total burn time of current fuel (for progress bar) */
    private int maxFuelBurnTime = 0;
    /** Tick counter for cleaning interval */
    private int cleanProgress = 0;

    public AirScrubberBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.AIR_SCRUBBER.get(), pos, state);
        // Index 0 is remaining burn ticks, 1 the total for the current item and 2 the cleaning
        // counter. AirScrubberMenu receives this object, so these indices and the count of 3 are
        // the layout it reads and writes through.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> fuelBurnTime;
                    case 1 -> maxFuelBurnTime;
                    case 2 -> cleanProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    // Writes go straight into the live fields, so a value set here is what the
                    // next tick() works from.
                    case 0 -> fuelBurnTime = value;
                    case 1 -> maxFuelBurnTime = value;
                    case 2 -> cleanProgress = value;
                }
            }

            @Override
            public int m_6499_() {
                return 3;
            }
        };
    }

    /**
     * Called every tick by the block's ticker.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, AirScrubberBlockEntity be) {
        // All burning, cleaning and blockstate changes happen only when level.m_5776_() is false.
        if (level.m_5776_()) return;

        boolean wasActive = state.m_61143_(AirScrubberBlock.ACTIVE);
        boolean shouldBeActive = false;

        // Consume fuel if we have no active burn
        if (be.fuelBurnTime <= 0) {
            // Refuels only once the previous burn is spent, so the stack is used one item at a
            // time. An item that isFuel rejects stays in the slot, and the machine stays idle.
            ItemStack fuelStack = be.itemHandler.getStackInSlot(0);
            if (!fuelStack.m_41619_() && isFuel(fuelStack)) {
                // maxFuelBurnTime keeps the starting total, so fuelBurnTime over maxFuelBurnTime
                // gives the fraction left; for example, 800 of 1600 is half.
                be.fuelBurnTime = getFuelBurnTime(fuelStack);
                be.maxFuelBurnTime = be.fuelBurnTime;
                be.itemHandler.extractItem(0, 1, false);
                be.m_6596_();
            }
        }

        // If we have fuel, clean nearby chunks
        if (be.fuelBurnTime > 0) {
            // Runs in the same tick as a refuel, so a 1600 load gives 1600 active ticks. When the
            // last tick brings the count to 0, the next tick refuels before this check, so waiting
            // fuel keeps the machine active without a gap.
            be.fuelBurnTime--;
            shouldBeActive = true;
            be.cleanProgress++;

            // A pass fires on every 20th burning tick, so a 1600-tick item yields 80 passes and an
            // 800-tick item yields 40. cleanProgress is not reset when fuel runs out, so a partial
            // count carries over to the next load.
            if (be.cleanProgress >= 20) {
                be.cleanProgress = 0;
                int range = PollutionConfig.COMMON.airScrubberRange.get();
                long efficiency = PollutionConfig.COMMON.airScrubberEfficiency.get().longValue();
                cleanNearbyChunks(level, pos, range, efficiency);
            }

            be.m_6596_();
        }

        // Update blockstate when the active state changes
        if (wasActive != shouldBeActive) {
            // Rewrites the blockstate only on a change, so a machine that stays running or idle
            // does not call m_46597_ every tick.
            level.m_46597_(pos, state.m_61124_(AirScrubberBlock.ACTIVE, shouldBeActive));
        }
    }

    /**
     * Remove pollution from all chunks in the cleaning range.
     */
    private static void cleanNearbyChunks(Level level, BlockPos pos, int range, long efficiency) {
        // Does nothing unless the level is a ServerLevel. The loops cover (2*range+1) squared
        // chunks centred on the scrubber's chunk. Range 2 gives 5 by 5, which is 25
        // removeChunkPollution calls, each passing efficiency.
        if (level instanceof ServerLevel serverLevel) {
            ChunkPos center = new ChunkPos(pos);
            for (int dx = -range; dx <= range; dx++) {
                for (int dz = -range; dz <= range; dz++) {
                    PollutionManager.removeChunkPollution(serverLevel,
                            center.f_45578_ + dx, center.f_45579_ + dz, efficiency);
                }
            }
        }
    }

    /** Check if an item is valid fuel for the air scrubber */
    private static boolean isFuel(ItemStack stack) {
        // Compares against three fixed Items entries. getFuelBurnTime must list the same three, or
        // an accepted item would load a burn time of 0 and be extracted without the machine
        // running.
        return stack.m_41720_() == Items.f_42413_ ||
               stack.m_41720_() == Items.f_42414_ ||
               stack.m_41720_() == Items.f_42451_;
    }

    /** Get burn time in ticks for each fuel type */
    private static int getFuelBurnTime(ItemStack stack) {
        if (stack.m_41720_() == Items.f_42413_) return 1600; // ~80 seconds
        if (stack.m_41720_() == Items.f_42414_) return 1600; // ~80 seconds
        if (stack.m_41720_() == Items.f_42451_) return 800;  // ~40 seconds
        return 0;
    }

    /* ========================= NBT ========================= */

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Each key written here is read back under the same name in m_142466_; renaming only one
        // side loses that value on reload.
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        tag.m_128405_("FuelBurnTime", fuelBurnTime);
        tag.m_128405_("MaxFuelBurnTime", maxFuelBurnTime);
        tag.m_128405_("CleanProgress", cleanProgress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        fuelBurnTime = tag.m_128451_("FuelBurnTime");
        maxFuelBurnTime = tag.m_128451_("MaxFuelBurnTime");
        cleanProgress = tag.m_128451_("CleanProgress");
    }

    /* ======================= Capabilities ======================= */

    @Override
    public void onLoad() {
        super.onLoad();
        // Wraps the handler once loaded. getCapability never checks side, so every side gets this
        // same optional.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidates the optional so that holders of it can see the handler is no longer offered.
        lazyItemHandler.invalidate();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    /* ===================== MenuProvider ===================== */

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.pollution.air_scrubber");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new AirScrubberMenu(id, inventory, this, this.data);
    }

    /* ===================== Drop handling ===================== */

    public void drops() {
        // Copies each slot's stack into a temporary SimpleContainer so that Containers.m_19002_
        // can spill them at this block's level and position.
        SimpleContainer inv = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inv.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        assert f_58857_ != null;
        Containers.m_19002_(f_58857_, f_58858_, inv);
    }
}
