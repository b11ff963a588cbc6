// Stand-in for Minecraft 1.20.1: the client's options.
package net.minecraft.client;

public class Options {
    public boolean f_92063_;
}
