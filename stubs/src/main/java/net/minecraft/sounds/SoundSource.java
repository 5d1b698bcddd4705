// Stand-in for Minecraft's net.minecraft.sounds.SoundSource: only what CraftStation calls.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    PLAYERS
}
