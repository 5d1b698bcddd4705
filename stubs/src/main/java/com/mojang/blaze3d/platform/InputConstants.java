// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants: only what CraftStation calls.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;

/** Reads the host keyboard: the set of GLFW key codes the host holds down. */
public class InputConstants {
    private static final Set<Integer> DOWN_KEYS = new HashSet<>();

    public static boolean m_84830_(long window, int key) {
        return DOWN_KEYS.contains(key);
    }

    /** The host keyboard presses or releases a key; key mappings bound to it follow. */
    public static void setKeyDown(int key, boolean down) {
        if (down) {
            DOWN_KEYS.add(key);
        } else {
            DOWN_KEYS.remove(key);
        }
        KeyMapping.set(key, down);
    }
}
