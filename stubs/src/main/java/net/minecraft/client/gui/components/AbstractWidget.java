// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: only what CraftStation calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

/** A rectangle on a screen that can be hovered and clicked. */
public abstract class AbstractWidget {
    public boolean active = true;
    private boolean isHovered;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isHovered() {
        return isHovered;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Draws nothing in the stand-in; notes whether the mouse is over the widget. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        isHovered = isMouseOver(mouseX, mouseY);
    }

    /** A left click on an active widget under the mouse is taken; returns whether it was. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !active || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        onClick(mouseX, mouseY);
        return true;
    }

    protected abstract void onClick(double mouseX, double mouseY);
}
