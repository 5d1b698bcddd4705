// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag: only what CraftStation calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
