// Stand-in for Minecraft: one player's client: its screen, sounds and the way back to the server.
package net.minecraft.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    /** Stands in for the local player; its open menu is the server's. */
    public final ServerPlayer player;
    public final MultiPlayerGameMode gameMode;
    public AbstractContainerScreen<?> screen;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(ServerPlayer player) {
        this.player = player;
        this.gameMode = new MultiPlayerGameMode(player);
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** Opens the screen in a 320 x 240 window (GUI-scaled). */
    public void setScreen(AbstractContainerScreen<?> screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 320, 240);
        }
    }

    /** Draws one frame of the open screen. */
    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics(320, 240);
        if (screen != null) {
            screen.render(graphics, 0, 0, 0f);
        }
        return graphics;
    }
}
