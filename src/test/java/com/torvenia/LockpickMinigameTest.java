/*
 * Plays the lockpick minigame end to end on the host. open() loads the mod, points the client
 * clock at the field now and right-clicks a dungeon chest while holding three lockpicks. Each test
 * then steps now forward through renderUntil and presses keys or clicks on the screen. overTarget
 * reads the screen's private needle and target fields by reflection to time a press. Every test
 * calls open() first, because the helpers use the player and screen it sets.
 */
package com.torvenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvenia.client.LockpickScreen;
import com.torvenia.menu.LockpickMenu;
import com.torvenia.registry.ModItems;
import com.torvenia.world.LockedChestData;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** A lockpick click on a loot chest, then rounds played on the client screen with a stepped clock. */
class LockpickMinigameTest {
    /**
     * Fake client time in milliseconds; the screen sees time pass only when this value is raised.
     */
    private long now;
    private ServerLevel level;
    private ServerPlayer player;
    private LockpickScreen screen;

    /**
     * The click with lockpicks in hand is what opens the screen, and the first render gives it a
     * frame before any time has passed.
     */
    private BlockPos open(LockDifficulty tier) throws Exception {
        ModLoader.load();
        Util.timeSource = () -> now;
        level = new ServerLevel(Level.OVERWORLD, Files.createTempDirectory("world"));
        BlockPos pos = LockpickModTest.posOf(tier);
        LockpickModTest.chest(level, pos, LockpickModTest.DUNGEON);
        player = LockpickModTest.player(level, pos, ModItems.LOCKPICK.get(), 3);
        player.useItemOn(pos);
        screen = (LockpickScreen) player.client.screen;
        player.client.render();
        return pos;
    }

    /**
     * A missing or renamed field surfaces as IllegalStateException and fails the calling test.
     */
    private Object state(String field) {
        try {
            var f = LockpickScreen.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the needle is within an unset target. */
    private boolean overTarget() {
        double[] centers = (double[]) state("centers");
        boolean[] set = (boolean[]) state("set");
        for (int i = 0; i < centers.length; i++) {
            // wrapDegrees brings the difference into the range -180 to 180, so a needle at 355 and
            // a centre at 5 give -10, a distance of 10, which counts when halfArcDeg is at least
            // 10.
            if (!set[i] && Math.abs(Mth.wrapDegrees((double) state("needleAngle") - centers[i]))
                    <= screen.getMenu().getDifficulty().halfArcDeg) {
                return true;
            }
        }
        return false;
    }

    /** Renders a frame every 5 ms, for at most 30 s, until the condition holds or the screen has closed. */
    private void renderUntil(BooleanSupplier done) {
        // 6000 frames of 5 ms each make the 30 s cap.
        for (int frame = 0; frame < 6000 && player.client.screen != null && !done.getAsBoolean(); frame++) {
            now += 5;
            player.client.render();
        }
    }

    @Test
    void lockpickOpensTheMinigameForTheChestsTier() throws Exception {
        open(LockDifficulty.HARD);
        // The client screen's menu is a separate object, yet it carries the server menu's
        // containerId, which pairs the two.
        assertEquals(LockDifficulty.HARD, screen.getMenu().getDifficulty());
        assertNotSame(player.containerMenu, screen.getMenu());
        assertEquals(player.containerMenu.containerId, screen.getMenu().containerId);
    }

    @Test
    void pressingOverEachTargetWinsUnlocksTheChestAndCloses() throws Exception {
        BlockPos pos = open(LockDifficulty.INSANE);
        // A win sent before the needle can reach every target, or without a lockpick in hand, is refused.
        assertFalse(player.containerMenu.clickMenuButton(player, LockpickMenu.BUTTON_SUCCESS));
        now += 1000;
        ItemStack picks = player.getMainHandItem();
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertFalse(player.containerMenu.clickMenuButton(player, LockpickMenu.BUTTON_SUCCESS));
        player.setItemInHand(InteractionHand.MAIN_HAND, picks);
        assertFalse(LockedChestData.get(level).isUnlocked(pos));
        for (int pin = 0; pin < LockDifficulty.INSANE.pins; pin++) {
            renderUntil(this::overTarget);
            assertTrue(screen.keyPressed(GLFW.GLFW_KEY_SPACE, 0, 0));
        }
        assertTrue(LockedChestData.get(level).isUnlocked(pos));
        assertEquals("Lock picked!", player.actionBar.getString());

        // Once the round is won, space is no longer handled; the screen then closes by itself with
        // all three lockpicks kept, so a win costs none.
        assertFalse(screen.keyPressed(GLFW.GLFW_KEY_SPACE, 0, 0));
        renderUntil(() -> false);
        assertEquals(3, player.getMainHandItem().getCount());
        assertNull(player.client.screen);
        assertNull(player.containerMenu);
    }

    @Test
    void aMissOrTheTimerUsesUpOneLockpickPerRound() throws Exception {
        BlockPos pos = open(LockDifficulty.EASY);
        // Both clicks miss at the same needle position because no frame runs between them, and the
        // count falling from 3 only to 2 shows that a round costs at most one lockpick.
        renderUntil(() -> !overTarget());
        screen.mouseClicked(0, 0, 0);
        screen.mouseClicked(0, 0, 0);
        renderUntil(() -> false);
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals("Your lockpick broke.", player.actionBar.getString());

        // With no input, renderUntil runs until the screen closes, so the timer ends this round
        // within 30 s and takes the second lockpick.
        player.useItemOn(pos);
        renderUntil(() -> false);
        assertEquals(1, player.getMainHandItem().getCount());
        assertNull(player.client.screen);
        assertNull(player.containerMenu);
    }
}
