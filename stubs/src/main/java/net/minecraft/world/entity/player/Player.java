// Stand-in for Minecraft 1.20.1: a player: game mode, inventory, open menu, chat.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    public String gameMode = "survival";

    protected Player(Level level) {
        super(level);
    }

    public boolean m_7500_() {
        return gameMode.equals("creative");
    }

    @Override
    public boolean m_5833_() {
        return gameMode.equals("spectator");
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        // Main hand is slot 0, off hand always empty; the game uses the selected and off-hand
        // slots.
        return hand == InteractionHand.MAIN_HAND ? inventory.getItem(0) : ItemStack.f_41583_;
    }

    public void m_213846_(Component message) {
        System.out.println(message.getString());
    }
}
