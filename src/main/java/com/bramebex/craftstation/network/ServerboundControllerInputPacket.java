/*
 * Sends a player's controller button state for a TV position to the server. There it reaches
 * BigTVBlockEntity.applyInput only after several checks on the game thread: a real sender, a
 * position within the distance limit, a TV block entity at that spot and a controller slot already
 * held by the sender. For any pressed button, the sender must also hold a controller linked to
 * that TV in either hand.
 */
package com.bramebex.craftstation.network;

import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundControllerInputPacket {
    private final BlockPos tvPos;
    private final int buttons;

    public ServerboundControllerInputPacket(BlockPos tvPos, int buttons) {
        this.tvPos = tvPos;
        this.buttons = buttons;
    }

    public static void encode(ServerboundControllerInputPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.tvPos);
        buffer.m_130130_(packet.buttons);
    }

    public static ServerboundControllerInputPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundControllerInputPacket(buffer.m_130135_(), buffer.m_130242_());
    }

    public static void handle(ServerboundControllerInputPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null || sender.m_9236_() == null) {
                return;
            }
            // Positions beyond the 400.0 limit from the sender's position are dropped without
            // reply.
            if (sender.m_20183_().m_123331_(packet.tvPos) > 400.0D) {
                return;
            }
            BlockEntity be = sender.m_9236_().m_7702_(packet.tvPos);
            if (be instanceof BigTVBlockEntity tv) {
                // Only the low seven bits are kept, so buttons range from 0 to 127; for example,
                // 0x1FF becomes 0x7F.
                int buttons = packet.buttons & 0x7F;
                // Senders without a positive controller slot on this TV are ignored.
                if (tv.getControllerSlot(sender.m_20148_()) <= 0) {
                    return;
                }
                // Only idle/release packets are accepted without a qualifying item in-hand.
                if (buttons != 0 && !isHoldingLinkedController(sender.m_21205_(), packet.tvPos)
                        && !isHoldingLinkedController(sender.m_21206_(), packet.tvPos)) {
                    return;
                }
                tv.applyInput(sender.m_20148_(), buttons);
            }
        });
        // Marked handled at once; the checks run later in the queued work.
        context.setPacketHandled(true);
    }

    /**
     * True only for the wireless controller whose stored LinkedTvX, LinkedTvY and LinkedTvZ match
     * the TV position; a stack with no tag or no LinkedTvX fails.
     */
    private static boolean isHoldingLinkedController(ItemStack stack, BlockPos tvPos) {
        if (!stack.m_150930_(ModItems.WIRELESS_CONTROLLER.get())) {
            return false;
        }
        CompoundTag tag = stack.m_41783_();
        return tag != null
            && tag.m_128441_("LinkedTvX")
            && tag.m_128451_("LinkedTvX") == tvPos.m_123341_()
            && tag.m_128451_("LinkedTvY") == tvPos.m_123342_()
            && tag.m_128451_("LinkedTvZ") == tvPos.m_123343_();
    }
}
