/*
 * Defines four lock difficulty tiers, each with a pin count, a target half-width in degrees, a
 * needle speed in degrees per second, whether the needle reverses after a hit, a time limit in
 * seconds and an accent color. forPos turns a dimension id and block position into a roll from 0
 * to 999 and maps it through the cumulative weights: 0–399 EASY, 400–729 MEDIUM, 730–969 HARD,
 * 970–999 INSANE. byOrdinal maps an integer back to a tier.
 */
package com.torvenia;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public enum LockDifficulty {
    EASY(1, 38.0, 120.0, false, 15.0, 0xFF5BD75B),
    MEDIUM(2, 26.0, 190.0, false, 12.0, 0xFFE9D24B),
    HARD(3, 17.0, 280.0, false, 10.0, 0xFFE8862B),
    INSANE(4, 11.0, 400.0, true, 8.0, 0xFFE8412B);

    public final int pins;
    public final double halfArcDeg;
    public final double degPerSec;
    public final boolean reverses;
    public final double seconds;
    public final int accent;
    // Weights out of 1000; whatever is left over goes to INSANE.
    private static final int W_EASY = 400;
    private static final int W_MEDIUM = 330;
    private static final int W_HARD = 240;

    LockDifficulty(int pins, double halfArcDeg, double degPerSec, boolean reverses, double seconds, int accent) {
        this.pins = pins;
        this.halfArcDeg = halfArcDeg;
        this.degPerSec = degPerSec;
        this.reverses = reverses;
        this.seconds = seconds;
        this.accent = accent;
    }

    public String translationKey() {
        // For example, HARD gives "lockpick.difficulty.hard".
        return "lockpick.difficulty." + name().toLowerCase();
    }

    public static LockDifficulty byOrdinal(int ordinal) {
        LockDifficulty[] values = values();
        // An out-of-range value such as -1 or 4 gives EASY instead of throwing.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : EASY;
    }

    public static LockDifficulty forPos(ResourceLocation dimension, BlockPos pos) {
        // Deterministic per (dimension, position), so the same block always gets the same difficulty.
        int roll = (int) Math.floorMod(hash(dimension, pos), 1000L);
        if (roll < W_EASY) {
            return EASY;
        }
        if (roll < W_EASY + W_MEDIUM) {
            return MEDIUM;
        }
        if (roll < W_EASY + W_MEDIUM + W_HARD) {
            return HARD;
        }
        return INSANE;
    }

    private static long hash(ResourceLocation dimension, BlockPos pos) {
        // The packed block coordinates are combined with the dimension string's hash, so the same
        // coordinates in different dimensions can roll differently. The shift, xor and multiply
        // steps then spread the input bits across the whole result.
        long h = pos.asLong();
        h ^= dimension.toString().hashCode() * 0x9E3779B97F4A7C15L;
        h ^= h >>> 30;
        h *= 0xBF58476D1CE4E5B9L;
        h ^= h >>> 27;
        h *= 0x94D049BB133111EBL;
        h ^= h >>> 31;
        return h;
    }
}
