// Stand-in for Minecraft's net.minecraft.world.ContainerHelper: only what CraftStation calls.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private static final String ITEMS = "Items";

    private ContainerHelper() {
    }

    // Writes the non-empty stacks under "Items", each under its slot number.
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        CompoundTag saved = new CompoundTag();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).m_41619_()) {
                saved.m_128365_(String.valueOf(slot), items.get(slot).save(new CompoundTag()));
            }
        }
        tag.m_128365_(ITEMS, saved);
        return tag;
    }

    // Slots missing from the tag are left as they are.
    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        CompoundTag saved = tag.m_128469_(ITEMS);
        for (int slot = 0; slot < items.size(); slot++) {
            if (saved.contains(String.valueOf(slot))) {
                items.set(slot, ItemStack.of(saved.m_128469_(String.valueOf(slot))));
            }
        }
    }
}
