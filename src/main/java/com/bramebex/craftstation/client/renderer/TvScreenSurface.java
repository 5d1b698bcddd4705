/*
 * Owns one TV screen's dynamic texture, its CPU canvas and the render type that samples that
 * texture. A caller passes the current game tick to beginFrame and draws into canvas() only when
 * it returns true. finishFrame then copies the canvas into the texture image, uploads it and
 * rebuilds mipmaps. A tick that already finished a paint is not painted again. lastUsedTick lets
 * TvScreenSurfaceCache drop idle surfaces, and close unregisters the texture only once.
 */
package com.bramebex.craftstation.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL30;

final class TvScreenSurface implements AutoCloseable {
    /**
     * The canvas and texture are both built from these constants. TvScreenCanvas.copyTo throws if
     * the sizes ever differ.
     */
    static final int WIDTH = 512;
    static final int HEIGHT = 320;

    private static final int MIP_LEVELS = 8;
    private static final float MAX_ANISOTROPY = 8.0F;

    private final DynamicTexture texture;
    private final ResourceLocation textureLocation;
    private final RenderType renderType;
    private final TvScreenCanvas canvas = new TvScreenCanvas(WIDTH, HEIGHT);

    /**
     * Long.MIN_VALUE means never painted or never used. The cache never prunes a surface whose
     * lastUsedTick is still this value.
     */
    private long paintedTick = Long.MIN_VALUE;
    private long pendingTick = Long.MIN_VALUE;
    private long lastUsedTick = Long.MIN_VALUE;
    private boolean painting;
    private boolean closed;

    TvScreenSurface() {
        texture = new DynamicTexture(WIDTH, HEIGHT, true);
        // MIP_LEVELS sets how many mip levels are prepared for the texture; finishFrame later
        // regenerates them with glGenerateMipmap.
        TextureUtil.prepareImage(texture.m_117963_(), MIP_LEVELS, WIDTH, HEIGHT);
        texture.m_117960_(false, true);
        textureLocation = Minecraft.m_91087_().m_91097_().m_118490_("craftstation_tv_screen", texture);
        renderType = TvScreenRenderType.createScreen(textureLocation);
    }

    boolean beginFrame(long gameTick) {
        // The use tick is recorded even when no repaint follows, so a surface drawn every tick
        // stays alive in the cache.
        lastUsedTick = gameTick;
        if (paintedTick == gameTick) {
            return false;
        }

        // Every frame starts from a full opaque clear, so drawing is never incremental across
        // frames.
        canvas.clear(0xFF02050B);
        pendingTick = gameTick;
        painting = true;
        return true;
    }

    TvScreenCanvas canvas() {
        return canvas;
    }

    void finishFrame() {
        // Without a pending beginFrame, or after close, no upload happens.
        if (!painting || closed) {
            return;
        }

        NativeImage image = texture.m_117991_();
        // With no image, the frame is dropped and paintedTick is left unchanged, so a later
        // beginFrame in the same tick repaints.
        if (image == null) {
            painting = false;
            return;
        }

        canvas.copyTo(image);
        texture.m_117985_();
        texture.m_117966_();
        // These GL calls act on the currently bound 2D texture, so they must come after
        // texture.m_117966_().
        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        configureAnisotropicFiltering();
        // paintedTick advances only after a successful upload.
        paintedTick = pendingTick;
        painting = false;
    }

    RenderType renderType() {
        return renderType;
    }

    long lastUsedTick() {
        return lastUsedTick;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }

        closed = true;
        Minecraft.m_91087_().m_91097_().m_118513_(textureLocation);
    }

    private static void configureAnisotropicFiltering() {
        // Anisotropy is set only when the extension exists, using the smaller of 8 and the
        // hardware maximum.
        if (!GL.getCapabilities().GL_EXT_texture_filter_anisotropic) {
            return;
        }

        float maximum = GL11.glGetFloat(EXTTextureFilterAnisotropic.GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT);
        GL11.glTexParameterf(
            GL11.GL_TEXTURE_2D,
            EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT,
            Math.min(MAX_ANISOTROPY, maximum)
        );
    }
}
