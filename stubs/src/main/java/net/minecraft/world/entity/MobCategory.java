// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory: only what CraftStation calls.
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}
