/*
 * Supplies three vanilla note block sound events for the lockpick screen: pling for each set pin,
 * chime for a win and bass for a failure.
 */
package com.torvenia.client;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public final class UiSounds {
    private UiSounds() {
    }

    public static SoundEvent pling() {
        return SoundEvents.NOTE_BLOCK_PLING.value();
    }

    public static SoundEvent chime() {
        return SoundEvents.NOTE_BLOCK_CHIME.value();
    }

    public static SoundEvent bass() {
        return SoundEvents.NOTE_BLOCK_BASS.value();
    }
}
