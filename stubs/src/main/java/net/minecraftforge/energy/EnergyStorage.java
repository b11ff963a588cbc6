// Stand-in for Forge 47: stored energy with receive and extract limits per call; a limit of 0 lets nothing through.
package net.minecraftforge.energy;

import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.Tag;

public class EnergyStorage implements IEnergyStorage {
    protected int energy;
    protected final int capacity, maxReceive, maxExtract;

    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
    }

    @Override
    public int receiveEnergy(int amount, boolean simulate) {
        // Forge's class checks the limits through overridable canReceive and canExtract methods;
        // here the fields are read directly.
        if (maxReceive <= 0) return 0;
        int received = Math.min(capacity - energy, Math.min(maxReceive, amount));
        if (!simulate) energy += received;
        return received;
    }

    @Override
    public int extractEnergy(int amount, boolean simulate) {
        if (maxExtract <= 0) return 0;
        int extracted = Math.min(energy, Math.min(maxExtract, amount));
        if (!simulate) energy -= extracted;
        return extracted;
    }

    @Override
    public int getEnergyStored() { return energy; }

    @Override
    public int getMaxEnergyStored() { return capacity; }

    public void deserializeNBT(Tag tag) {
        if (!(tag instanceof IntTag intTag)) {
            throw new IllegalArgumentException("Can not deserialize to an instance that isn't the default implementation");
        }
        this.energy = intTag.value();
    }
}
