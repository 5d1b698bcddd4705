// Stand-in for Minecraft's net.minecraft.core.Registry: only what CraftStation calls (a type only).
package net.minecraft.core;

public interface Registry<T> {
}
