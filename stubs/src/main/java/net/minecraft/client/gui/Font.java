// Stand-in for Minecraft: the GUI font, a 9-pixel sans-serif whose widths match what GuiGraphics draws.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;

public class Font {
    static final java.awt.Font AWT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private static final FontMetrics METRICS =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(AWT);
    static final int ASCENT = METRICS.getAscent();

    public int width(Component text) {
        return METRICS.stringWidth(text.getString());
    }
}
