// Stand-in for Minecraft: a typed key naming a dimension or a creative tab.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
