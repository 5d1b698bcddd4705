// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: only what CraftStation calls.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** What a screen draws with. The host draws no screens, so the calls leave nothing behind. */
public class GuiGraphics {
    public void fill(int minX, int minY, int maxX, int maxY, int argb) {
    }

    /** Returns the x just past the text. */
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return x + font.width(text.getString());
    }

    public void renderItem(ItemStack stack, int x, int y) {
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
    }
}
