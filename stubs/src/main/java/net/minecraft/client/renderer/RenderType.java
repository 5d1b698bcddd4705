// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType: only what CraftStation calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** A named kind of geometry: its vertex format, primitive mode and buffer size. */
public class RenderType extends RenderStateShard {
    private static final Map<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = new HashMap<>();
    private static final RenderType DEBUG_QUADS = m_173215_("debug_quads", DefaultVertexFormat.POSITION_COLOR,
            VertexFormat.Mode.QUADS, 256, false, true, CompositeState.m_110628_().m_110661_(f_110110_).m_110691_(false));

    public final VertexFormat format;
    public final VertexFormat.Mode mode;
    public final int bufferSize;

    /** The setup and clear actions set GL state in the game; the stand-in draws nothing and drops them. */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
    }

    /** Textured entity geometry without back-face culling; one render type per texture. */
    public static RenderType m_110458_(ResourceLocation texture) {
        return ENTITY_CUTOUT_NO_CULL.computeIfAbsent(texture, location -> m_173215_("entity_cutout_no_cull",
                DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 256, true, false,
                CompositeState.m_110628_()
                        .m_173290_(new TextureStateShard(location, false, false))
                        .m_110661_(f_110110_)
                        .m_110677_(f_110154_)
                        .m_110691_(true)));
    }

    /** Untextured coloured quads. */
    public static RenderType m_269166_() {
        return DEBUG_QUADS;
    }

    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode,
            int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    /** A render type made of shards. */
    public static final class CompositeRenderType extends RenderType {
        public final CompositeState state;

        private CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> { }, () -> { });
            this.state = state;
        }
    }

    /** The shards of a composite render type; a shard not set is null. */
    public static final class CompositeState {
        public final ShaderStateShard shader;
        public final EmptyTextureStateShard texture;
        public final TransparencyStateShard transparency;
        public final DepthTestStateShard depthTest;
        public final CullStateShard cull;
        public final OverlayStateShard overlay;
        public final WriteMaskStateShard writeMask;
        public final boolean outline;

        private CompositeState(CompositeStateBuilder builder, boolean outline) {
            this.shader = builder.shader;
            this.texture = builder.texture;
            this.transparency = builder.transparency;
            this.depthTest = builder.depthTest;
            this.cull = builder.cull;
            this.overlay = builder.overlay;
            this.writeMask = builder.writeMask;
            this.outline = outline;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static final class CompositeStateBuilder {
            private ShaderStateShard shader;
            private EmptyTextureStateShard texture;
            private TransparencyStateShard transparency;
            private DepthTestStateShard depthTest;
            private CullStateShard cull;
            private OverlayStateShard overlay;
            private WriteMaskStateShard writeMask;

            public CompositeStateBuilder m_173292_(ShaderStateShard shader) {
                this.shader = shader;
                return this;
            }

            public CompositeStateBuilder m_173290_(EmptyTextureStateShard texture) {
                this.texture = texture;
                return this;
            }

            public CompositeStateBuilder m_110685_(TransparencyStateShard transparency) {
                this.transparency = transparency;
                return this;
            }

            public CompositeStateBuilder m_110663_(DepthTestStateShard depthTest) {
                this.depthTest = depthTest;
                return this;
            }

            public CompositeStateBuilder m_110661_(CullStateShard cull) {
                this.cull = cull;
                return this;
            }

            public CompositeStateBuilder m_110677_(OverlayStateShard overlay) {
                this.overlay = overlay;
                return this;
            }

            public CompositeStateBuilder m_110687_(WriteMaskStateShard writeMask) {
                this.writeMask = writeMask;
                return this;
            }

            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(this, outline);
            }
        }
    }
}
