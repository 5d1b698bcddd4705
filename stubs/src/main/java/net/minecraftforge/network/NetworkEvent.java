// Stand-in for Forge's net.minecraftforge.network.NetworkEvent: only what CraftStation calls.
package net.minecraftforge.network;

import host.MainThread;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final ServerPlayer sender;

        /** The sender is the server player for a packet the server receives, null on the client. */
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** The channel runs the work on the main thread right after the handler returns. */
        public void enqueueWork(Runnable runnable) {
            MainThread.enqueue(runnable);
        }

        /** The host's channel delivers every packet to its handler, so nothing follows from the mark. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
