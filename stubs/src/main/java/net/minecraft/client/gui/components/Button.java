// Stand-in for Minecraft's net.minecraft.client.gui.components.Button: only what CraftStation calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private static final int ACTIVE_COLOR = 0xFF6F6F6F;
    private static final int HOVERED_COLOR = 0xFF8F8F8F;
    private static final int INACTIVE_COLOR = 0xFF3F3F3F;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress();
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int color = !active ? INACTIVE_COLOR : isHovered ? HOVERED_COLOR : ACTIVE_COLOR;
        graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), color);
        graphics.drawString(Minecraft.getInstance().font, getMessage(), getX() + 2, getY() + 2, TEXT_COLOR, true);
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() {
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
