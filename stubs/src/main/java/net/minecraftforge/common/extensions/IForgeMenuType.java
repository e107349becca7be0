// Stand-in for Forge: a menu factory that reads the extra bytes the server sent.
package net.minecraftforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IForgeMenuType<T extends AbstractContainerMenu> {
    T create(int containerId, Inventory inventory, FriendlyByteBuf data);

    static <T extends AbstractContainerMenu> MenuType<T> create(IForgeMenuType<T> factory) {
        return new MenuType<>(factory);
    }
}
