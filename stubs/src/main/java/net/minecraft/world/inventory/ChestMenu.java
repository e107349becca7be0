// Stand-in for Minecraft: the menu of an opened chest, showing its items.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    public final List<ItemStack> items;

    public ChestMenu(int containerId, List<ItemStack> items) {
        super(null, containerId);
        this.items = items;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
