/*
 * Holds up to two wireless controllers on a block, one per slot, and keeps clients in step with
 * the server. Inserting and removing go through bounds and emptiness checks. Then sync marks the
 * entity changed and, on the server, sends a block update whose packet carries the full saved item
 * list. Loading, which handles both saved data and those client updates, clears the slots first
 * and then discards anything that is not a single wireless controller.
 */
package com.bramebex.craftstation.blockentity;

import com.bramebex.craftstation.registry.ModBlockEntities;
import com.bramebex.craftstation.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ControllerStandBlockEntity extends BlockEntity {
    public static final int SLOT_COUNT = 2;

    /**
     * A fixed-size list in which EMPTY marks a free slot.
     */
    private final NonNullList<ItemStack> controllers = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);

    public ControllerStandBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CONTROLLER_STAND.get(), pos, state);
    }

    public ItemStack getController(int slot) {
        // Out-of-range slots read as empty instead of throwing.
        if (slot < 0 || slot >= SLOT_COUNT) {
            return ItemStack.f_41583_;
        }
        return this.controllers.get(slot);
    }

    public boolean isEmpty(int slot) {
        return this.getController(slot).m_41619_();
    }

    public boolean insertController(int slot, ItemStack source) {
        // Fails for a bad index or an occupied slot, so an insert never overwrites a stored
        // controller.
        if (slot < 0 || slot >= SLOT_COUNT || !this.controllers.get(slot).m_41619_()) {
            return false;
        }
        if (!source.m_150930_(ModItems.WIRELESS_CONTROLLER.get())) {
            return false;
        }
        // A one-item copy is stored; the passed stack itself is not reduced here.
        ItemStack stored = source.m_41777_();
        stored.m_41764_(1);
        this.controllers.set(slot, stored);
        this.sync();
        return true;
    }

    public ItemStack removeController(int slot) {
        if (slot < 0 || slot >= SLOT_COUNT) {
            return ItemStack.f_41583_;
        }
        // The stored stack is handed back as is and the slot is set to EMPTY.
        ItemStack removed = this.controllers.get(slot);
        if (removed.m_41619_()) {
            return ItemStack.f_41583_;
        }
        this.controllers.set(slot, ItemStack.f_41583_);
        this.sync();
        return removed;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, this.controllers);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // clear resets every slot to EMPTY. Loading only writes the slots present in the tag, and
        // empty slots are not written when saving, so without this step a controller removed on
        // the server would remain on the client.
        this.controllers.clear();
        ContainerHelper.m_18980_(tag, this.controllers);
        // Drop anything that is not a wireless controller and keep at most one per slot.
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            ItemStack controller = this.controllers.get(slot);
            if (!controller.m_150930_(ModItems.WIRELESS_CONTROLLER.get())) {
                this.controllers.set(slot, ItemStack.f_41583_);
            } else {
                controller.m_41764_(1);
            }
        }
    }

    private void sync() {
        this.m_6596_();
        // Block updates are sent only from the server; on the client, only the changed mark
        // applies.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            BlockState state = this.m_58900_();
            // Flag 2 sends the change to clients; the old and new states are the same because only
            // the item contents changed.
            this.f_58857_.m_7260_(this.f_58858_, state, state, 2);
        }
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is the full saved data, so the client's load rebuilds both slots from it.
        return this.m_187482_();
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this entity's update tag.
        return this.getUpdatePacket();
    }
}
