// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag: only what CraftStation calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean m_7050_();
}
