/*
 * Settles one lockpicking attempt on the lock at a block position, through a menu with no item
 * slots. The server builds it from a position and a difficulty, and the client rebuilds its copy
 * from a buffer that holds the position and then the difficulty ordinal as a byte. The outcome
 * arrives as a button id in clickMenuButton, which accepts only the first qualifying result. A
 * success is recorded in LockedChestData, and a failure uses up one held lockpick.
 */
package com.torvenia.menu;

import com.torvenia.LockDifficulty;
import com.torvenia.event.LockEvents;
import com.torvenia.registry.ModItems;
import com.torvenia.registry.ModMenus;
import com.torvenia.world.LockedChestData;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class LockpickMenu extends AbstractContainerMenu {

    /**
     * Button ids the client sends; any other id is ignored.
     */
    public static final int BUTTON_FAIL = 0;
    public static final int BUTTON_SUCCESS = 1;
    /** Clearance in degrees that the screen leaves between two targets, beyond their own widths. */
    public static final double TARGET_GAP_DEG = 22.0;

    private final BlockPos pos;
    private final LockDifficulty difficulty;
    /**
     * Set when a result is accepted, so later clicks are refused and one menu cannot both break a
     * pick and unlock, or unlock twice.
     */
    private boolean resolved;
    /**
     * Taken at construction, which on the server is when the menu opens, and used as the start of
     * the minimum round time.
     */
    private final long openedMillis = Util.getMillis();

    /** Server-side constructor. */
    public LockpickMenu(int windowId, Inventory inv, BlockPos pos, LockDifficulty difficulty) {
        super(ModMenus.LOCKPICK.get(), windowId);
        this.pos = pos;
        this.difficulty = difficulty;
    }

    /** Client-side constructor used by IForgeMenuType.create(). */
    public LockpickMenu(int windowId, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenus.LOCKPICK.get(), windowId);
        this.pos = buf.readBlockPos();
        // The read order must match the writer: the block position first, then the difficulty
        // ordinal as a single byte.
        this.difficulty = LockDifficulty.byOrdinal(buf.readByte());
    }

    public LockDifficulty getDifficulty() {
        return difficulty;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (resolved) return false;

        // The round is played on the client, so the server takes a win only from a player holding a
        // lockpick, and no sooner than the needle can sweep TARGET_GAP_DEG once per pin after the
        // first.
        if (id == BUTTON_SUCCESS && LockEvents.hasLockpick(player)
                && Util.getMillis() - openedMillis
                        >= (difficulty.pins - 1) * TARGET_GAP_DEG * 1000.0 / difficulty.degPerSec) {
            // Example timing check: with 5 pins at 88 degrees per second, (5 - 1) * 22 * 1000 / 88
            // gives 1000 ms before a win counts. A success that fails this check or the lockpick
            // check matches neither branch and returns false, leaving the menu unresolved so that
            // a later click can still count.
            resolved = true;
            // The world and sound changes happen only on a server level; the client copy just
            // marks itself resolved.
            if (player.getCommandSenderWorld() instanceof ServerLevel level) {
                LockedChestData.get(level).unlock(pos);
                level.playSound(null, pos, SoundEvents.IRON_DOOR_OPEN, SoundSource.BLOCKS, 0.7F, 1.4F);
                player.displayClientMessage(Component.translatable("lockpick.unlocked"), true);
            }
            return true;
        } else if (id == BUTTON_FAIL) {
            resolved = true;
            breakLockpick(player);
            if (player.getCommandSenderWorld() instanceof ServerLevel level) {
                level.playSound(null, pos, SoundEvents.ITEM_BREAK, SoundSource.BLOCKS, 0.8F, 1.1F);
            }
            player.displayClientMessage(Component.translatable("lockpick.broke"), true);
            return true;
        }
        return false;
    }

    private void breakLockpick(Player player) {
        // Consume one lockpick from the first hand (main hand, then offhand) that holds one.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            // Shrinking by one empties the stack when it held one pick.
            if (stack.is(ModItems.LOCKPICK.get())) {
                stack.shrink(1);
                return;
            }
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // With no slots, shift-clicking never moves anything.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // 64 is 8 blocks squared, measured from the block's centre, so the menu closes once the
        // player moves farther away.
        return player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0;
    }
}
