// Stand-in for Minecraft's net.minecraft.client.renderer.RenderStateShard: only what CraftStation calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** One piece of GL state for drawing. The stand-in draws no render types, so shards carry nothing. */
public class RenderStateShard {
    protected static final RenderStateShard f_173068_ = new RenderStateShard();
    protected static final RenderStateShard f_110134_ = new RenderStateShard();
    protected static final RenderStateShard f_110113_ = new RenderStateShard();
    protected static final RenderStateShard f_110110_ = new RenderStateShard();
    protected static final RenderStateShard f_110154_ = new RenderStateShard();
    protected static final RenderStateShard f_110114_ = new RenderStateShard();

    protected RenderStateShard() {
    }

    public static class TextureStateShard extends RenderStateShard {
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
        }
    }
}
