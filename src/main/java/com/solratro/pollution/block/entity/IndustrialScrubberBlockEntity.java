/*
 * Runs an energy-powered machine that strips pollution from a square of chunks around itself every
 * 10 ticks while at least 100 units are stored, spending 100 per tick. Energy enters through the
 * Forge energy capability backed by energyStorage. tick() drains it and toggles the block's ACTIVE
 * property only on a change. A ContainerData exposes stored energy, capacity and the cleaning
 * counter to IndustrialScrubberMenu. Stored energy and the counter are saved to and restored from
 * NBT, and an item-handler capability over a zero-slot handler is also offered.
 */
package com.solratro.pollution.block.entity;

import com.solratro.pollution.block.IndustrialScrubberBlock;
import com.solratro.pollution.client.menu.IndustrialScrubberMenu;
import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.data.PollutionManager;
import com.solratro.pollution.registry.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Industrial Scrubber block entity.
 * Powered by Forge Energy; cleans nearby chunks while it has energy.
 */
public class IndustrialScrubberBlockEntity extends BlockEntity implements MenuProvider {

    /** Max energy the machine can store */
    private static final int MAX_ENERGY = 100_000;
    /** Energy consumed per tick while running */
    private static final int ENERGY_PER_TICK = 100;

    /**
     * Holds up to 100,000, accepts at most 1000 per receive call and gives up the 100 a running
     * tick uses.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(MAX_ENERGY, 1000, ENERGY_PER_TICK) {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            int received = super.receiveEnergy(maxReceive, simulate);
            // Only real transfers call m_6596_; simulated ones just report what would be accepted.
            if (!simulate) m_6596_();
            return received;
        }
    };

    /** No fuel slot for industrial — powered by energy */
    private final ItemStackHandler itemHandler = new ItemStackHandler(0);

    /**
     * Both optionals stay empty until onLoad fills them, so capability queries before loading get
     * nothing.
     */
    private LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.empty();
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    private int cleanProgress = 0;

    protected final ContainerData data;

    public IndustrialScrubberBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.INDUSTRIAL_SCRUBBER.get(), pos, state);
        // Indices 0 and 1 read energyStorage live, so each read reports current figures. The
        // setter only acts on index 2, so writes to the energy indices are ignored.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> energyStorage.getEnergyStored();
                    case 1 -> energyStorage.getMaxEnergyStored();
                    case 2 -> cleanProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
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
     * Tick handler — consumes energy to clean nearby chunks.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, IndustrialScrubberBlockEntity be) {
        if (level.m_5776_()) return;

        boolean wasActive = state.m_61143_(IndustrialScrubberBlock.ACTIVE);
        // The test is at least ENERGY_PER_TICK, so exactly 100 stored still runs one last tick and
        // leaves 0. Anything from 1 to 99 idles the machine until more energy arrives.
        boolean hasEnergy = be.energyStorage.getEnergyStored() >= ENERGY_PER_TICK;

        // The extract limit given to energyStorage equals ENERGY_PER_TICK, so each running tick
        // takes the full 100.
        if (hasEnergy) {
            // Consume energy
            be.energyStorage.extractEnergy(ENERGY_PER_TICK, false);
            be.cleanProgress++;

            // Every 10th powered tick runs a pass. A full buffer of 100,000 lasts 1000 ticks,
            // giving 100 passes. The counter keeps its value when power runs out.
            if (be.cleanProgress >= 10) {
                be.cleanProgress = 0;
                int range = PollutionConfig.COMMON.industrialScrubberRange.get();
                long efficiency = PollutionConfig.COMMON.industrialScrubberEfficiency.get().longValue();
                cleanNearbyChunks(level, pos, range, efficiency);
            }

            be.m_6596_();
        }

        // hasEnergy doubles as the active state, and the blockstate is rewritten only when it
        // differs from the current ACTIVE value.
        if (wasActive != hasEnergy) {
            level.m_46597_(pos, state.m_61124_(IndustrialScrubberBlock.ACTIVE, hasEnergy));
        }
    }

    private static void cleanNearbyChunks(Level level, BlockPos pos, int range, long efficiency) {
        // Skips any level that is not a ServerLevel. Otherwise it covers (2*range+1) squared
        // chunks; for example, range 3 covers 7 by 7, which is 49 removeChunkPollution calls, each
        // with efficiency.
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

    /* ========================= NBT ========================= */

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Only stored energy and the counter are saved; capacity and transfer limits come from the
        // field initializer.
        tag.m_128405_("Energy", this.energyStorage.getEnergyStored());
        tag.m_128405_("CleanProgress", this.cleanProgress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Restore the stored amount directly; receiveEnergy would cap it at the transfer rate
        this.energyStorage.deserializeNBT(IntTag.m_128679_(tag.m_128451_("Energy")));
        this.cleanProgress = tag.m_128451_("CleanProgress");
    }

    /* ======================= Capabilities ======================= */

    @Override
    public void onLoad() {
        super.onLoad();
        // Both capabilities are created on load, and getCapability returns them regardless of
        // side, which it only passes on to super.
        lazyEnergyHandler = LazyOptional.of(() -> energyStorage);
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyEnergyHandler.invalidate();
        lazyItemHandler.invalidate();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return lazyEnergyHandler.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
        return super.getCapability(cap, side);
    }

    /* ===================== MenuProvider ===================== */

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.pollution.industrial_scrubber");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new IndustrialScrubberMenu(id, inventory, this, this.data);
    }

    /**
     * Current stored energy.
     */
    public int getEnergy() {
        // Reads the live stored amount, the same value ContainerData index 0 reports.
        return this.energyStorage.getEnergyStored();
    }

    public int getMaxEnergy() {
        return this.energyStorage.getMaxEnergyStored();
    }

    public void drops() {
        // Sizes the container by the handler's slot count, which is 0 here, so the spill at this
        // block's position carries no stacks.
        SimpleContainer inv = new SimpleContainer(itemHandler.getSlots());
        Containers.m_19002_(this.f_58857_, this.f_58858_, inv);
    }
}
