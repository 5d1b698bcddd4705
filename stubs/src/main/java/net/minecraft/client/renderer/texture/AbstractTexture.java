// Stand-in for Minecraft's net.minecraft.client.renderer.texture.AbstractTexture: only what CraftStation calls.
package net.minecraft.client.renderer.texture;

import org.lwjgl.opengl.GL11;

/** A GL texture object, created on first use of its id. */
public abstract class AbstractTexture {
    private int id = -1;

    public int m_117963_() {
        if (id == -1) {
            id = GL11.glGenTextures();
        }
        return id;
    }

    public void m_117960_(boolean blur, boolean mipmap) {
        m_117966_();
        int minFilter = mipmap
                ? (blur ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_NEAREST_MIPMAP_LINEAR)
                : (blur ? GL11.GL_LINEAR : GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, minFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, blur ? GL11.GL_LINEAR : GL11.GL_NEAREST);
    }

    public void m_117966_() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, m_117963_());
    }

    /** Deletes the GL texture; a later m_117963_ creates a new one. */
    public void close() {
        GL11.glDeleteTextures(id);
        id = -1;
    }
}
