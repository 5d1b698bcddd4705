// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType: only what CraftStation and the host call.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    // Wood, metal and wool; each has its own place sound.
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F);
    public static final SoundType f_56745_ = new SoundType(1.0F, 1.0F);

    private final float volume;
    private final float pitch;
    private final SoundEvent placeSound = new SoundEvent();

    private SoundType(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }

    public float m_56773_() {
        return volume;
    }

    public float m_56774_() {
        return pitch;
    }

    public SoundEvent m_56777_() {
        return placeSound;
    }
}
