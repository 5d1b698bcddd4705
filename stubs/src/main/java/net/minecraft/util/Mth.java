// Stand-in for Minecraft's net.minecraft.util.Mth: only what CraftStation calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    // Angle in degrees wrapped into [-180, 180).
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    // Interpolates from start to end along the shorter way round.
    public static float m_14189_(float delta, float start, float end) {
        return start + delta * wrapDegrees(end - start);
    }
}
