// Stand-in for Minecraft's net.minecraft.util.Mth: only what CraftStation calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    // Interpolates from start to end in degrees, along the shorter way round.
    public static float m_14189_(float delta, float start, float end) {
        float change = (end - start) % 360.0F;
        if (change >= 180.0F) {
            change -= 360.0F;
        }
        if (change < -180.0F) {
            change += 360.0F;
        }
        return start + delta * change;
    }
}
