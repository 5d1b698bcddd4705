// Stand-in for Minecraft's net.minecraft.client.KeyMapping: only what CraftStation calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/** A control bound to one GLFW key code; held while the host holds that key. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final int key;
    private boolean down;

    public KeyMapping(int key) {
        this.key = key;
        ALL.add(this);
    }

    public boolean m_90857_() {
        return down;
    }

    /** Sets every mapping bound to the key. */
    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) {
                mapping.down = down;
            }
        }
    }
}
