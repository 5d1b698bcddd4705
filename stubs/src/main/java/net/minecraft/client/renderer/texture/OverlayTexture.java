// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture: only what CraftStation calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** Packed overlay coordinates u = 0 (no white flash), v = 10 (no red hurt tint). */
    public static final int f_118083_ = pack(0, 10);

    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
