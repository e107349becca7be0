/*
 * Keeps, per server level, the block positions whose locks have been picked, packed as longs and
 * saved with the level under one data name.
 */
package com.torvenia.world;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

public class LockedChestData extends SavedData {

    private static final String NAME = "lockpick_unlocked_chests";

    private final LongOpenHashSet unlocked = new LongOpenHashSet();

    /**
     * Loads the saved set on first access or creates an empty one, and returns the same instance
     * on later calls for that level.
     */
    public static LockedChestData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(LockedChestData::new, LockedChestData::load, DataFixTypes.LEVEL),
                NAME);
    }

    private static LockedChestData load(CompoundTag tag, HolderLookup.Provider registries) {
        LockedChestData d = new LockedChestData();
        // A missing tag reads as an empty array, which gives an empty set.
        for (long packed : tag.getLongArray("Unlocked")) {
            d.unlocked.add(packed);
        }
        return d;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putLongArray("Unlocked", unlocked.toLongArray());
        return tag;
    }

    public boolean isUnlocked(BlockPos pos) {
        return unlocked.contains(pos.asLong());
    }

    public void unlock(BlockPos pos) {
        // The set is only marked dirty when the position is new, so unlocking the same spot twice
        // does not cause another save.
        if (unlocked.add(pos.asLong())) {
            setDirty();
        }
    }
}
