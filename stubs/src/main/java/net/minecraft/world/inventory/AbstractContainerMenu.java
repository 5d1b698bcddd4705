// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: only what CraftStation calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    private static final double MAX_DISTANCE_SQR = 64.0D;

    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    // Receives (slot index, stack copy) for each slot that changed since the last broadcast; set by the host.
    public BiConsumer<Integer, ItemStack> slotListener;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    public boolean m_6366_(Player player, int buttonId) {
        return false;
    }

    protected Slot m_38897_(Slot slot) {
        slots.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    // Reports every slot whose contents changed since the previous call.
    public void m_38946_() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack current = slots.get(i).getItem();
            if (!ItemStack.matches(current, lastSlots.get(i))) {
                lastSlots.set(i, current.m_41777_());
                if (slotListener != null) {
                    slotListener.accept(i, current.m_41777_());
                }
            }
        }
    }

    // The block at the access position must be the given block and the player within 8 blocks of its centre.
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block) && withinReach(player, pos));
    }

    private static boolean withinReach(Player player, BlockPos pos) {
        return player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= MAX_DISTANCE_SQR;
    }
}
