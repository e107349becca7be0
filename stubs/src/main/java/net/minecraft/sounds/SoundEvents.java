// Stand-in for Minecraft: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent IRON_DOOR_OPEN = new SoundEvent("block.iron_door.open");
    public static final SoundEvent CHEST_LOCKED = new SoundEvent("block.chest.locked");
    public static final SoundEvent ITEM_BREAK = new SoundEvent("entity.item.break");
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = new Holder<>(new SoundEvent("block.note_block.pling"));
    public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = new Holder<>(new SoundEvent("block.note_block.chime"));
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = new Holder<>(new SoundEvent("block.note_block.bass"));

    private SoundEvents() {
    }
}
