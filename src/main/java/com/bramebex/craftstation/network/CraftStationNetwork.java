/*
 * Owns the mod's single network channel, registers both packet types on it and offers a send
 * helper for each direction.
 */
package com.bramebex.craftstation.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class CraftStationNetwork {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both sides advertise "1" and accept a peer only when its version string equals it.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("craftstation", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    private static int nextId = 0;
    private static boolean registered = false;

    private CraftStationNetwork() {}

    /**
     * Repeat calls are no-ops, so ids are handed out once: 0 for controller input and 1 for link
     * updates, and both sides must register in this order.
     */
    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        CHANNEL.registerMessage(nextId++, ServerboundControllerInputPacket.class, ServerboundControllerInputPacket::encode, ServerboundControllerInputPacket::decode, ServerboundControllerInputPacket::handle);
        CHANNEL.registerMessage(nextId++, ClientboundControllerLinkPacket.class, ClientboundControllerLinkPacket::encode, ClientboundControllerLinkPacket::decode, ClientboundControllerLinkPacket::handle);
    }

    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        // Targets only this player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
