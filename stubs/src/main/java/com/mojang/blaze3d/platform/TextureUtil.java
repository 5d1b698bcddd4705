// Stand-in for Mojang's com.mojang.blaze3d.platform.TextureUtil: only what CraftStation calls.
package com.mojang.blaze3d.platform;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class TextureUtil {
    /** Binds the texture and allocates RGBA storage for levels 0..maxMipLevel. */
    public static void prepareImage(int textureId, int maxMipLevel, int width, int height) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, maxMipLevel);
        for (int level = 0; level <= maxMipLevel; level++) {
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA8,
                    Math.max(1, width >> level), Math.max(1, height >> level), 0,
                    GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
        }
    }
}
