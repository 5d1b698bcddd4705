// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: only what CraftStation calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12013_ = sound("entity.item_frame.add_item");
    public static final SoundEvent f_12016_ = sound("entity.item_frame.remove_item");
    public static final Holder.Reference<SoundEvent> f_12209_ = new Holder.Reference<>(sound("block.note_block.bass"));
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(sound("ui.button.click"));

    private SoundEvents() {
    }

    private static SoundEvent sound(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
