// Stand-in for Mojang's com.mojang.blaze3d.platform.NativeImage: only what CraftStation calls.
package com.mojang.blaze3d.platform;

import org.lwjgl.opengl.GL11;

/** An image of ABGR-packed pixels (bytes R, G, B, A in memory), row 0 at the top. */
public class NativeImage {
    private final int width;
    private final int height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int m_84982_() {
        return width;
    }

    public int m_85084_() {
        return height;
    }

    public void m_84988_(int x, int y, int abgr) {
        pixels[y * width + x] = abgr;
    }

    public int getPixelRGBA(int x, int y) {
        return pixels[y * width + x];
    }

    /** Writes the whole image into the given level of the bound texture. */
    public void upload(int level) {
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 4);
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, 0, 0, width, height,
                GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
    }

    /** Reads the given level of the bound texture back into this image. */
    public void downloadTexture(int level) {
        GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 4);
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
    }
}
