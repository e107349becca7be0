// Stand-in for Minecraft: NBT type ids.
package net.minecraft.nbt;

public interface Tag {
    int TAG_STRING = 8;
    int TAG_LONG_ARRAY = 12;
}
