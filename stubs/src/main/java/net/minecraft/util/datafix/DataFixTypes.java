// Stand-in for Minecraft: the data-fixer kind of a saved file (no fixing is done here).
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL
}
