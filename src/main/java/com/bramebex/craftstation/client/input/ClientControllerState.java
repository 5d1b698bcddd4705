/*
 * Static client-side record of the TV the local controller is linked to, the player slot, the
 * active flag and the last button mask sampled by ClientControllerInputHandler. clear() resets all
 * four together.
 */
package com.bramebex.craftstation.client.input;

import net.minecraft.core.BlockPos;

public final class ClientControllerState {
    private static BlockPos linkedTv;
    private static int playerSlot;
    private static boolean active;
    private static int currentButtons;

    public static void setLinked(BlockPos tvPos, int slot, boolean isActive) {
        linkedTv = tvPos;
        playerSlot = slot;
        active = isActive;
    }

    public static BlockPos getLinkedTv() {
        return linkedTv;
    }

    public static int getPlayerSlot() {
        return playerSlot;
    }

    /**
     * Both the flag and a TV position are required, so setLinked(null, slot, true) still reads as
     * inactive.
     */
    public static boolean isActive() {
        return active && linkedTv != null;
    }

    public static void setCurrentButtons(int buttons) {
        currentButtons = buttons;
    }

    public static int getCurrentButtons() {
        return currentButtons;
    }

    public static void clear() {
        linkedTv = null;
        playerSlot = 0;
        active = false;
        currentButtons = 0;
    }

    private ClientControllerState() {
    }
}
