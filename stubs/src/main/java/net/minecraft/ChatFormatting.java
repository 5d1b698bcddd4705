// Stand-in for Minecraft's net.minecraft.ChatFormatting: only what CraftStation calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA,
    GRAY,
    DARK_GRAY,
    GREEN,
    AQUA,
    RED,
    WHITE
}
