// Stand-in for Forge's net.minecraftforge.network.NetworkHooks: only what CraftStation calls.
package net.minecraftforge.network;

import java.util.function.Consumer;

import host.HostWorld;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int containerCounter;

    /**
     * Opens the provider's menu as the player's server menu, then on the host's client builds the same menu
     * type from the extra data through its factory and opens the screen registered for it in MenuScreens.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        containerCounter = containerCounter % 100 + 1;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, player.m_150109_(), player);
        player.f_36096_ = menu;
        if (player == HostWorld.serverPlayer) {
            openOnClient(menu, menu.m_6772_(), containerCounter, provider.m_5446_(), extraData);
        }
    }

    /** The server menu's slot changes go to the client menu's slots, starting with what it holds now. */
    private static <T extends AbstractContainerMenu> void openOnClient(AbstractContainerMenu serverMenu, MenuType<T> type,
            int containerId, Component title, FriendlyByteBuf extraData) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        T menu = type.create(containerId, player.m_150109_(), extraData);
        player.f_36096_ = menu;
        serverMenu.slotListener = (slot, stack) -> menu.getSlot(slot).set(stack);
        serverMenu.m_38946_();
        MenuScreens.openScreenFor(type, menu, player.m_150109_(), title);
    }

    /** The host's client never receives spawn packets, so the packet carries nothing. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new Packet<>() {
        };
    }
}
