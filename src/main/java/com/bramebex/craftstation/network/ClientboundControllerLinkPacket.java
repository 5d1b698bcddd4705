/*
 * Carries a controller link update from server to client: a TV position, a slot number and an
 * active flag, which the handler passes to ClientControllerState.setLinked on the client.
 */
package com.bramebex.craftstation.network;

import com.bramebex.craftstation.client.input.ClientControllerState;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundControllerLinkPacket {
    private final BlockPos tvPos;
    private final int slot;
    private final boolean active;

    public ClientboundControllerLinkPacket(BlockPos tvPos, int slot, boolean active) {
        this.tvPos = tvPos;
        this.slot = slot;
        this.active = active;
    }

    public static void encode(ClientboundControllerLinkPacket packet, FriendlyByteBuf buffer) {
        // Encode and decode must keep the same field order: position, slot, then flag.
        buffer.m_130064_(packet.tvPos);
        buffer.m_130130_(packet.slot);
        buffer.writeBoolean(packet.active);
    }

    public static ClientboundControllerLinkPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundControllerLinkPacket(buffer.m_130135_(), buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(ClientboundControllerLinkPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is queued rather than run on the network thread, and the nested supplier keeps
        // client-only code from running on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            ClientControllerState.setLinked(packet.tvPos, packet.slot, packet.active)));
        context.setPacketHandled(true);
    }
}
