// Stand-in for Minecraft's net.minecraft.client.gui.components.Button: only what CraftStation calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A clickable widget; the host draws no screens, so its message is not kept. */
public class Button extends AbstractWidget {
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, OnPress onPress) {
        super(x, y, width, height);
        this.onPress = onPress;
    }

    /**
     * The message is dropped here, while Minecraft's builder keeps it as the button's text.
     */
    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(onPress);
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(OnPress onPress) {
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
            return new Button(x, y, width, height, onPress);
        }
    }
}
