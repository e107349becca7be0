package com.torvenia.menu;

import com.torvenia.LockDifficulty;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

/**
 * Opens a LockpickMenu for the stored position and difficulty under a translated title, using the
 * server-side constructor, so the block position and difficulty must also reach the client through
 * the menu's buffer.
 */
public record LockpickMenuProvider(BlockPos pos, LockDifficulty difficulty) implements MenuProvider {

    @Override
    public Component getDisplayName() {
        return Component.translatable("lockpick.menu.title");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int windowId, Inventory inv, Player player) {
        return new LockpickMenu(windowId, inv, pos, difficulty);
    }
}
