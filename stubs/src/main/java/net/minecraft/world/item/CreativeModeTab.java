// Stand-in for Minecraft: a creative tab and the items shown in it.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    public final List<ItemStack> displayItems = new ArrayList<>();
}
