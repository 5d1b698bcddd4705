/*
 * Runs at the end of each client tick and turns keyboard state into a 7-bit button mask for the
 * linked TV, then sends it to the server. It reads the link from ClientControllerState and writes
 * the current mask back there. It stops sending and resets its counters when there is no player or
 * level, the link is inactive, no wireless controller is held, or the TV is out of range. A mask
 * is sent at once when it changes, and otherwise on every second tick even if unchanged.
 */
package com.bramebex.craftstation.client.input;

import com.bramebex.craftstation.network.CraftStationNetwork;
import com.bramebex.craftstation.network.ServerboundControllerInputPacket;
import com.bramebex.craftstation.registry.ModItems;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class ClientControllerInputHandler {
    /**
     * Real masks range from 0 to 127, so -1 never matches one. This makes the first active tick
     * always send.
     */
    private static int lastButtons = -1;
    private static int tickCounter = 0;
    private static boolean registered = false;

    public static void registerForgeEvents() {
        if (!registered) {
            registered = true;
            MinecraftForge.EVENT_BUS.addListener(ClientControllerInputHandler::onClientTick);
        }
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the mask is sampled and sent at most once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91073_ == null || !ClientControllerState.isActive()) {
            lastButtons = -1;
            tickCounter = 0;
            ClientControllerState.setCurrentButtons(0);
            return;
        }

        // When the controller is put away, releaseControllerInput sends a zero mask. lastButtons
        // is reset only after that call because the release check reads it.
        if (!isHoldingController(player)) {
            releaseControllerInput();
            lastButtons = -1;
            tickCounter = 0;
            ClientControllerState.setCurrentButtons(0);
            return;
        }

        BlockPos linkedTv = ClientControllerState.getLinkedTv();
        // The threshold is 20 * 20 = 400, so a result of 401 clears the whole link. Clearing makes
        // isActive false, and from the next tick the first branch also resets tickCounter.
        if (linkedTv == null || player.m_20183_().m_123331_(linkedTv) > 20 * 20) {
            ClientControllerState.clear();
            lastButtons = -1;
            return;
        }

        // Four key mappings set bits 1, 2, 4 and 8; either of two more sets 16; B sets 32; P or
        // Enter sets 64. For example, holding the first mapping and Enter gives 1 | 64 = 65.
        int buttons = 0;
        if (minecraft.f_91066_.f_92085_.m_90857_()) buttons |= 1;
        if (minecraft.f_91066_.f_92087_.m_90857_()) buttons |= 2;
        if (minecraft.f_91066_.f_92086_.m_90857_()) buttons |= 4;
        if (minecraft.f_91066_.f_92088_.m_90857_()) buttons |= 8;
        if (minecraft.f_91066_.f_92089_.m_90857_() || minecraft.f_91066_.f_92095_.m_90857_()) buttons |= 16;
        if (isBackKeyDown(minecraft)) buttons |= 32;
        if (isPauseKeyDown(minecraft)) buttons |= 64;

        ClientControllerState.setCurrentButtons(buttons);

        // With an unchanged mask, tickCounter goes 1 and then 2, so a resend happens every second
        // tick. A change sends immediately and restarts the count.
        tickCounter++;
        if (buttons != lastButtons || tickCounter >= 2) {
            tickCounter = 0;
            lastButtons = buttons;
            CraftStationNetwork.sendToServer(new ServerboundControllerInputPacket(linkedTv, buttons));
        }
    }

    private static void releaseControllerInput() {
        BlockPos linkedTv = ClientControllerState.getLinkedTv();
        // A release goes out only if something was pressed, either in the last sent mask or in the
        // current one. The initial -1 fails the > 0 test, so it does not count.
        if (linkedTv != null && (lastButtons > 0 || ClientControllerState.getCurrentButtons() > 0)) {
            CraftStationNetwork.sendToServer(new ServerboundControllerInputPacket(linkedTv, 0));
        }
    }

    // GLFW key code 66 is B
    private static boolean isBackKeyDown(Minecraft minecraft) {
        // Reads the raw window key state instead of a key mapping, and only while
        // minecraft.f_91080_ is null.
        return minecraft.f_91080_ == null
            && InputConstants.m_84830_(minecraft.m_91268_().m_85439_(), 66);
    }

    // GLFW key codes 80 and 257 are P and Enter
    private static boolean isPauseKeyDown(Minecraft minecraft) {
        return minecraft.f_91080_ == null
            && (InputConstants.m_84830_(minecraft.m_91268_().m_85439_(), 80)
            || InputConstants.m_84830_(minecraft.m_91268_().m_85439_(), 257));
    }

    /**
     * A controller in either hand counts.
     */
    private static boolean isHoldingController(Player player) {
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        return mainHand.m_150930_(ModItems.WIRELESS_CONTROLLER.get())
            || offHand.m_150930_(ModItems.WIRELESS_CONTROLLER.get());
    }

    private ClientControllerInputHandler() {
    }
}
