// Stand-in for Minecraft 1.20.1: a typed key into a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
