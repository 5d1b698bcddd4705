// Stand-in for Minecraft's net.minecraft.ChatFormatting: only what CraftStation calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA(0x00AAAA),
    GRAY(0xAAAAAA),
    DARK_GRAY(0x555555),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    RED(0xFF5555),
    WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    // RGB colour of this formatting.
    public Integer getColor() {
        return color;
    }
}
