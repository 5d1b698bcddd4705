// Stand-in for Minecraft's integrated server and client world: one server level, one client level, one player on each.
package host;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class HostWorld {
    private static final String PLAYER_NAME = "Dev";

    public static ServerLevel server;
    public static ClientLevel client;
    public static ServerPlayer serverPlayer;
    public static LocalPlayer localPlayer;

    private HostWorld() {
    }

    /** Makes both levels and the one player on each side; the client joins its level through Minecraft. */
    public static void start() {
        GameProfile profile = new GameProfile(
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8)), PLAYER_NAME);
        server = new ServerLevel();
        serverPlayer = new ServerPlayer(server, profile);
        server.m_7967_(serverPlayer);
        client = new ClientLevel();
        localPlayer = new LocalPlayer(client, profile);
        client.m_7967_(localPlayer);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.startClient();
        minecraft.joinLevel(client, localPlayer);
    }

    /** One game tick: the server level, then its block changes to the client, then the client's tick. */
    public static void tick() {
        server.tickLevel();
        sendBlockChanges();
        Minecraft.m_91087_().runTick();
    }

    /**
     * Sends every position the server passed to m_7260_: the client level takes the same block
     * state (making its own block entity), and the server block entity's own update packet, when it
     * gives one, is loaded into the client's copy with m_142466_.
     */
    public static void sendBlockChanges() {
        for (BlockPos pos : server.takeChangedBlocks()) {
            client.m_7731_(pos, server.m_8055_(pos), 3);
            BlockEntity serverBlockEntity = server.m_7702_(pos);
            BlockEntity clientBlockEntity = client.m_7702_(pos);
            if (serverBlockEntity == null || clientBlockEntity == null) {
                continue;
            }
            Packet<ClientGamePacketListener> packet = serverBlockEntity.m_58483_();
            if (packet instanceof ClientboundBlockEntityDataPacket data) {
                clientBlockEntity.m_142466_(data.m_131708_());
            }
        }
    }
}
