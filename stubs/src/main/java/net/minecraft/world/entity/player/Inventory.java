// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: only what CraftStation calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// Slots 0-8 are the hotbar, 9-35 the rest of the main inventory, 36 the offhand.
public class Inventory implements Container {
    public static final int MAIN_SIZE = 36;
    /**
     * Offhand is slot 36 with no armour slots, unlike Minecraft, where 36-39 are armour and 40 is
     * the offhand.
     */
    public static final int OFFHAND_SLOT = 36;

    public final Player f_35978_;
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(MAIN_SIZE, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public int getContainerSize() {
        return MAIN_SIZE + 1;
    }

    @Override
    public int m_6643_() {
        return getContainerSize();
    }

    public ItemStack getItem(int slot) {
        return slot == OFFHAND_SLOT ? offhand.get(0) : items.get(slot);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return getItem(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot == OFFHAND_SLOT) {
            offhand.set(0, stack);
        } else {
            items.set(slot, stack);
        }
    }

    /**
     * Does nothing here; Minecraft's version counts each change.
     */
    @Override
    public void m_6596_() {
    }

    // Tops up matching stacks (selected slot, offhand, then main slots), then fills empty main
    // slots. The stack shrinks by what was taken; true when all of it fit.
    public boolean m_36054_(ItemStack stack) {
        // Creative mode and damage are ignored here: Minecraft empties the stack in creative mode
        // and never merges damaged stacks.
        if (stack.m_41619_()) {
            return false;
        }
        int[] order = new int[MAIN_SIZE + 2];
        order[0] = selected;
        order[1] = OFFHAND_SLOT;
        for (int i = 0; i < MAIN_SIZE; i++) {
            order[i + 2] = i;
        }
        for (int slot : order) {
            ItemStack existing = getItem(slot);
            if (!existing.m_41619_() && ItemStack.isSameItemSameTags(existing, stack)) {
                int moved = Math.min(stack.m_41613_(), existing.getMaxStackSize() - existing.m_41613_());
                if (moved > 0) {
                    existing.m_41764_(existing.m_41613_() + moved);
                    stack.m_41774_(moved);
                }
            }
            if (stack.m_41619_()) {
                return true;
            }
        }
        for (int slot = 0; slot < MAIN_SIZE && !stack.m_41619_(); slot++) {
            if (items.get(slot).m_41619_()) {
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(Math.min(stack.m_41613_(), stack.getMaxStackSize()));
                items.set(slot, placed);
                stack.m_41774_(placed.m_41613_());
            }
        }
        return stack.m_41619_();
    }
}
