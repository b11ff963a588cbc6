// Stand-in for Minecraft 1.20.1: draws nothing; it prints each call, and blit fails for a texture not on the classpath.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" at %d,%d #%06x%n", text, x, y, color & 0xFFFFFF);
        return x + font.m_92852_(() -> text);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "/assets/" + texture.getNamespace() + "/" + texture.getPath();
        // The texture is looked up on the classpath under /assets/namespace/path, and a missing
        // one throws; Minecraft instead logs it and draws its missing-texture pattern.
        if (GuiGraphics.class.getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        System.out.printf("blit texture %s at %d,%d from %d,%d size %dx%d%n", texture, x, y, u, v, width, height);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d to %d,%d #%08x%n", x1, y1, x2, y2, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        System.out.printf("item %s at %d,%d%n", stack, x, y);
    }
}
