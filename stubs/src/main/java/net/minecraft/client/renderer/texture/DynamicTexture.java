// Stand-in for Minecraft's net.minecraft.client.renderer.texture.DynamicTexture: only what CraftStation calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;

/** A texture whose pixels live in a NativeImage and are sent to GL by m_117985_. */
public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;

    public DynamicTexture(int width, int height, boolean useCalloc) {
        pixels = new NativeImage(width, height, useCalloc);
        TextureUtil.prepareImage(m_117963_(), 0, width, height);
    }

    public NativeImage m_117991_() {
        return pixels;
    }

    public void m_117985_() {
        m_117966_();
        pixels.upload(0);
    }
}
