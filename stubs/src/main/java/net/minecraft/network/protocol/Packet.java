// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: only what CraftStation calls (a type only).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
