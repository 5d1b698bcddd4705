// Stand-in for Minecraft's net.minecraft.world.level.block.RenderShape: only what CraftStation and the host call.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
