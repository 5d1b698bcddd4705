// Stand-in for Minecraft's net.minecraft.client.gui.Font: only what CraftStation calls.
package net.minecraft.client.gui;

/** A fixed-width font: every character is the same number of pixels wide. */
public class Font {
    private static final int CHAR_WIDTH = 6;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
