/*
 * Renders the industrial scrubber's container screen as a centred 176×166 textured panel. A
 * vertical energy bar is filled with a solid colour in proportion to the menu's stored energy over
 * its maximum. A text readout of the energy and a power-status label are drawn over everything,
 * and both use the same centring offsets as the background.
 */
package com.solratro.pollution.client.screen;

import com.solratro.pollution.client.menu.IndustrialScrubberMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class IndustrialScrubberScreen extends AbstractContainerScreen<IndustrialScrubberMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("pollution", "textures/gui/industrial_scrubber_gui.png");

    public IndustrialScrubberScreen(IndustrialScrubberMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres f_96539_ within the panel width, using the width that f_96547_ measures for it.
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        // A white, fully opaque shader colour stops the texture from being tinted by earlier draw
        // state.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        graphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // Energy bar
        int energy = this.f_97732_.getEnergy();
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy > 0) {
            // The bar is up to 52 pixels tall: 25000 of 100000 energy gives 13. The guard skips
            // the bar when the maximum is 0 instead of dividing by it.
            int barHeight = (int) (52.0f * energy / maxEnergy);
            // The fill is anchored at the bottom edge, y+70, and rises toward y+18. At 13 pixels
            // it spans y+57 to y+70 across a 14-pixel column, in an opaque colour because the
            // alpha byte is FF.
            graphics.m_280509_(x + 152, y + 18 + (52 - barHeight), x + 166, y + 70, 0xFF00AAFF);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // The backdrop comes first, then the container contents and tooltips. The energy and
        // status text follow so they are not covered.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        int energy = this.f_97732_.getEnergy();
        int maxEnergy = this.f_97732_.getMaxEnergy();

        // The raw energy and maximum values are printed with an FE suffix, for example "25000 /
        // 100000 FE".
        graphics.m_280056_(this.f_96547_, energy + " / " + maxEnergy + " FE", x + 8, y + 40,
            0x55AAFF, false);

        // Any stored energy above zero counts as cleaning, even when it is not enough to run.
        String status = energy > 0 ? "Cleaning..." : "No Power";
        graphics.m_280056_(this.f_96547_, status, x + 8, y + 55,
            energy > 0 ? 0x55FF55 : 0xFF5555, false);
    }
}
