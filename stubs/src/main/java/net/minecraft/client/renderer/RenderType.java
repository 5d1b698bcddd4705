// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType: only what CraftStation calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

/**
 * A kind of geometry. The stand-in keeps vertices per render type and draws none, so a render type
 * is only the key its vertices are kept under: its format, mode, size and state are not kept.
 */
public class RenderType extends RenderStateShard {
    private static final RenderType DEBUG_QUADS = new RenderType();

    private RenderType() {
    }

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
    }

    /** Textured entity geometry without back-face culling. */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType();
    }

    /** Untextured coloured quads. */
    public static RenderType m_269166_() {
        return DEBUG_QUADS;
    }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode,
            int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType();
    }

    /** The shards of a render type, given one by one. */
    public static final class CompositeState {
        private CompositeState() {
        }

        public static CompositeState m_110628_() {
            return new CompositeState();
        }

        public CompositeState m_173292_(RenderStateShard shader) {
            return this;
        }

        public CompositeState m_173290_(RenderStateShard texture) {
            return this;
        }

        public CompositeState m_110685_(RenderStateShard transparency) {
            return this;
        }

        public CompositeState m_110663_(RenderStateShard depthTest) {
            return this;
        }

        public CompositeState m_110661_(RenderStateShard cull) {
            return this;
        }

        public CompositeState m_110677_(RenderStateShard overlay) {
            return this;
        }

        public CompositeState m_110687_(RenderStateShard writeMask) {
            return this;
        }

        public CompositeState m_110691_(boolean outline) {
            return this;
        }
    }
}
