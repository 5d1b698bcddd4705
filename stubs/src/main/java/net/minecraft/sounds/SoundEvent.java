// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent: only what CraftStation calls.
package net.minecraft.sounds;

/** A sound known by identity: the host plays no audio, it only keeps which sounds were played. */
public class SoundEvent {
}
