// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: only what CraftStation calls.
package net.minecraft.client.multiplayer;

import host.HostWorld;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    /**
     * Sends a menu button click to the server: the server player's open menu with that id takes
     * it when the player may still use it, and broadcasts its changes when the click was taken.
     */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = HostWorld.serverPlayer;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.containerId == containerId && menu.m_6875_(player)
                && menu.m_6366_(player, buttonId)) {
            menu.m_38946_();
        }
    }
}
