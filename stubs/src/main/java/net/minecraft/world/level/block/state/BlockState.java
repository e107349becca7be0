// Stand-in for Minecraft: a block; a container block opens its block entity's menu.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;

public record BlockState(String name) {
    public static final BlockState AIR = new BlockState("air");
    public static final BlockState CHEST = new BlockState("chest");

    public MenuProvider getMenuProvider(Level level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof MenuProvider provider ? provider : null;
    }
}
