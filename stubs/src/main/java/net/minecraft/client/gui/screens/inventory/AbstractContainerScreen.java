// Stand-in for Minecraft: a screen over a container menu, centred in the window it is opened in.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import org.lwjgl.glfw.GLFW;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    public Minecraft minecraft;
    protected final Font font = new Font();
    protected int width, height, leftPos, topPos;
    protected int imageWidth = 176;
    protected int imageHeight = 166;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    /** The background first, then the labels with the panel's top left as origin. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBg(graphics, partialTick, mouseX, mouseY);
        graphics.translate(leftPos, topPos);
        renderLabels(graphics, mouseX, mouseY);
        graphics.translate(-leftPos, -topPos);
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected abstract void renderLabels(GuiGraphics graphics, int mouseX, int mouseY);

    /**
     * Only Escape closes the screen here, unlike Minecraft, where the inventory key also closes it
     * and number keys can swap a hovered slot with the hotbar.
     */
    public boolean keyPressed(int key, int scancode, int mods) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
        }
        return key == GLFW.GLFW_KEY_ESCAPE;
    }

    /**
     * Always unhandled here, unlike Minecraft, which handles clicks on slots.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    /** Closes the menu on both sides. */
    public void onClose() {
        minecraft.player.closeContainer();
        minecraft.setScreen(null);
    }
}
