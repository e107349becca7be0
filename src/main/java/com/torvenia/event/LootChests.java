package com.torvenia.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

/** Identifies generated loot chests that the mod may lock. */
public final class LootChests {

    private LootChests() {
    }

    /**
     * True for loot-table containers only. Player-placed chests have no
     * {@code LootTable} tag and are left alone.
     */
    public static boolean isLockable(ServerLevel level, BlockEntity be) {
        // Only this block entity type can carry a loot table.
        if (!(be instanceof RandomizableContainerBlockEntity)) {
            return false;
        }
        // The whole block entity is saved to NBT on every call, which happens on each right-click
        // and break of such a container.
        CompoundTag tag = be.saveWithoutMetadata(level.registryAccess());
        return tag.contains("LootTable", Tag.TAG_STRING);
    }
}
