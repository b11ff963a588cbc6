// Stand-in for Minecraft 1.20.1: a count of one item, with the potion a potion item holds.
package net.minecraft.world.item;

import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    public Potion potion;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    public Item m_41720_() { return item; }
    public int getCount() { return count; }
    public int getMaxStackSize() { return m_41619_() ? 64 : item.getMaxStackSize(); }

    public ItemStack copyWithCount(int newCount) {
        if (m_41619_() || newCount <= 0) return f_41583_;
        ItemStack copy = new ItemStack(item, newCount);
        copy.potion = potion;
        return copy;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        // Compares only the item and the held potion, where Minecraft compares every NBT tag of
        // the two stacks.
        return a.item == b.item && a.potion == b.potion;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item + (potion == null ? "" : " (" + potion + ")");
    }
}
