// Stand-in for Forge's net.minecraftforge.network.NetworkEvent: only what CraftStation calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();
        private boolean packetHandled;

        /** The sender is the server player for a packet the server receives, null on the client. */
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Queues the work; the channel runs it on its thread right after the handler returns. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            work.add(() -> {
                runnable.run();
                future.complete(null);
            });
            return future;
        }

        public void runEnqueuedWork() {
            for (int i = 0; i < work.size(); i++) {
                work.get(i).run();
            }
            work.clear();
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
