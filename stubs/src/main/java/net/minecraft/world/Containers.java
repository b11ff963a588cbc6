// Stand-in for Minecraft 1.20.1: drops a container's contents into the world; here each dropped stack is printed.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.m_41619_()) {
                System.out.println("dropped " + stack + " at " + pos);
            }
        }
    }
}
