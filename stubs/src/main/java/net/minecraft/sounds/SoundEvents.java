// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: only what CraftStation calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    // entity.item_frame.add_item and entity.item_frame.remove_item
    public static final SoundEvent f_12013_ = new SoundEvent();
    public static final SoundEvent f_12016_ = new SoundEvent();
    // block.note_block.bass and ui.button.click
    public static final Holder.Reference<SoundEvent> f_12209_ = new Holder.Reference<>(new SoundEvent());
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(new SoundEvent());

    private SoundEvents() {
    }
}
