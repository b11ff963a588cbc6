// Stand-in for Minecraft 1.20.1: a menu's screen: its background, the items in its slots and its title.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int titleLabelY = 6;
    protected int leftPos, topPos;
    protected final T f_97732_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        for (Slot slot : f_97732_.slots) {
            if (!slot.getItem().m_41619_()) graphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
        }
        // Only the title is drawn as a label here; Minecraft's screen also draws the player
        // inventory label, through a renderLabels method that subclasses can override.
        graphics.m_280614_(f_96547_, f_96539_, leftPos + f_97728_, topPos + titleLabelY, 0x404040, false);
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** The tooltip of the slot under the mouse; the stand-in's mouse is over no slot. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }
}
