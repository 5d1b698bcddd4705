// Stand-in for Minecraft's net.minecraft.client.renderer.RenderStateShard: only what CraftStation calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** One named piece of render state. The stand-in draws nothing, so shards are known by name only. */
public abstract class RenderStateShard {
    protected static final ShaderStateShard f_173068_ = new ShaderStateShard("rendertype_beacon_beam");
    protected static final TransparencyStateShard f_110134_ = new TransparencyStateShard("no_transparency");
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("<=");
    protected static final CullStateShard f_110110_ = new CullStateShard("no_cull");
    protected static final OverlayStateShard f_110154_ = new OverlayStateShard("overlay");
    protected static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard("color_depth_write");

    protected final String name;

    protected RenderStateShard(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ShaderStateShard extends RenderStateShard {
        public ShaderStateShard(String name) {
            super(name);
        }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(String name) {
            super(name);
        }
    }

    /** Samples one texture, with or without blur and mipmaps. */
    public static class TextureStateShard extends EmptyTextureStateShard {
        public final ResourceLocation texture;
        public final boolean blur;
        public final boolean mipmap;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
            this.blur = blur;
            this.mipmap = mipmap;
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name) {
            super(name);
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String name) {
            super(name);
        }
    }

    public static class CullStateShard extends RenderStateShard {
        public CullStateShard(String name) {
            super(name);
        }
    }

    public static class OverlayStateShard extends RenderStateShard {
        public OverlayStateShard(String name) {
            super(name);
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        public WriteMaskStateShard(String name) {
            super(name);
        }
    }
}
