// Stands in for Minecraft's GuiGraphics, so the mod runs without the game.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Draws into an image: fills as rectangles, each character of text as a small block; the text is kept too. */
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final List<String> drawnText = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.graphics = image.createGraphics();
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(minX, maxX), Math.min(minY, maxY), Math.abs(maxX - minX), Math.abs(maxY - minY));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        drawnText.add(text);
        int opaque = (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
        // Each non-blank character becomes a solid 5 by 7 block, not a glyph as in Minecraft. The
        // text is also kept for getDrawnText, which Minecraft's class lacks.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                fill(x + i * 6, y, x + i * 6 + 5, y + 7, opaque);
            }
        }
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        drawString(font, string, x - font.width(string) / 2, y, color);
    }

    public BufferedImage getImage() {
        return image;
    }

    public List<String> getDrawnText() {
        return drawnText;
    }
}
