// Stand-in for Minecraft 1.20.1: text that has a plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
