// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType: only what CraftStation and the host call.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, "block.wood.place");
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F, "block.metal.place");
    public static final SoundType f_56745_ = new SoundType(1.0F, 1.0F, "block.wool.place");

    private final float volume;
    private final float pitch;
    private final SoundEvent placeSound;

    private SoundType(float volume, float pitch, String placeSoundPath) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = SoundEvent.m_262824_(ResourceLocation.m_214293_("minecraft", placeSoundPath));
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
