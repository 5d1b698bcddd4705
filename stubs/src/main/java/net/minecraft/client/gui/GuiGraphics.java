// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: only what CraftStation calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Keeps what a screen draws: filled rectangles, text, items and tooltip lines, in order. */
public class GuiGraphics {
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    public final List<String> tooltipLines = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int argb) {
        fills.add(new int[] {minX, minY, maxX, maxY, argb});
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        String string = text.getString();
        texts.add(string);
        return x + font.width(string);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        items.add(stack);
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        for (Component line : lines) {
            tooltipLines.add(line.getString());
        }
    }
}
