/*
 * Renders the air scrubber's container screen as a 176×166 textured panel centred on screen. A
 * flame-style fuel gauge is cut from the same texture and scaled by the menu's burn time over its
 * max burn time, and a fuel-status label is drawn on top of everything else.
 */
package com.solratro.pollution.client.screen;

import com.solratro.pollution.client.menu.AirScrubberMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AirScrubberScreen extends AbstractContainerScreen<AirScrubberMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("pollution", "textures/gui/air_scrubber_gui.png");

    public AirScrubberScreen(AirScrubberMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // These dimensions drive both the centring maths and the size of the background blit
        // below.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres f_96539_ horizontally: if the font measures it at 60 pixels, it starts at x=58.
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        // A white, fully opaque shader colour keeps the texture from being tinted by any colour
        // left over from earlier drawing.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        graphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // Draw fuel burn progress
        int burnTime = this.f_97732_.getFuelBurnTime();
        int maxBurnTime = this.f_97732_.getMaxFuelBurnTime();
        if (maxBurnTime > 0) {
            // With burnTime 100 and maxBurnTime 400, progress is (int)3.5 = 3. The guard above
            // skips the gauge when the max is 0 instead of dividing by it.
            int progress = (int) (14.0f * burnTime / maxBurnTime);
            // The gauge comes from the texture column at u=176 and grows upward from a fixed base.
            // Height progress+1 means one row still shows at progress 0.
            graphics.m_280218_(TEXTURE, x + 56, y + 36 + 14 - progress, 176, 14 - progress, 14, progress + 1);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the backdrop goes first, then the container contents, then tooltips. The
        // status text is drawn last so it sits on top of them all.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);

        // Show scrubber status
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        int burnTime = this.f_97732_.getFuelBurnTime();

        String status = burnTime > 0 ? "Cleaning..." : "Needs Fuel";
        graphics.m_280056_(this.f_96547_, status, x + 90, y + 40,
            burnTime > 0 ? 0x55FF55 : 0xFF5555, false);
    }
}
