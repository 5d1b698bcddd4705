// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel: only what CraftStation calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import host.HostWorld;
import host.MainThread;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Each message goes through its encoder into a buffer (index first), and the other side decodes it by that
 * index and calls its handler at once: the host's client and server share one thread.
 */
public class SimpleChannel {
    private final Map<Integer, MessageType<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageType<?>> byClass = new HashMap<>();
    /** How many messages the client has sent to the server, as a connection counts its packets. */
    public int sentToServer;

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        MessageType<MSG> type = new MessageType<>(index, encoder, decoder, handler);
        byIndex.put(index, type);
        byClass.put(messageType, type);
    }

    public <MSG> void sendToServer(MSG message) {
        sentToServer++;
        deliver(message, HostWorld.serverPlayer);
    }

    /** The host has one client: it receives what is sent to the host's server player. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.getPlayers().contains(HostWorld.serverPlayer)) {
            deliver(message, null);
        }
    }

    private void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        MessageType<?> sent = byClass.get(message.getClass());
        buffer.m_130130_(sent.index);
        sent.encode(message, buffer);
        MessageType<?> received = byIndex.get(buffer.m_130242_());
        received.receive(buffer, new NetworkEvent.Context(sender));
    }

    private static final class MessageType<MSG> {
        private final int index;
        private final BiConsumer<MSG, FriendlyByteBuf> encoder;
        private final Function<FriendlyByteBuf, MSG> decoder;
        private final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

        MessageType(int index, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.index = index;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }

        @SuppressWarnings("unchecked")
        void encode(Object message, FriendlyByteBuf buffer) {
            encoder.accept((MSG) message, buffer);
        }

        void receive(FriendlyByteBuf buffer, NetworkEvent.Context context) {
            MSG message = decoder.apply(buffer);
            handler.accept(message, () -> context);
            MainThread.runQueued();
        }
    }
}
