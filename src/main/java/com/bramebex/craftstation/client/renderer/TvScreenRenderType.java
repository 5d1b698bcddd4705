/*
 * Extending RenderType gives the static createScreen access to RenderType's protected shard fields
 * and factory; nothing here calls the private constructor. createScreen builds a quad render type
 * with vertex format f_85818_ and buffer size 256. It is bound to the given texture with the flags
 * false and true, plus a fixed set of state shards.
 */
package com.bramebex.craftstation.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

final class TvScreenRenderType extends RenderType {
    private TvScreenRenderType() {
        super(
            "craftstation_tv_screen_factory",
            DefaultVertexFormat.f_85818_,
            VertexFormat.Mode.QUADS,
            256,
            false,
            false,
            () -> { },
            () -> { }
        );
    }

    static RenderType createScreen(ResourceLocation textureLocation) {
        // Only the texture shard depends on the argument, so each surface's render type samples
        // its own dynamic texture. All the other shards are shared constants.
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
            .m_173292_(f_173068_)
            .m_173290_(new RenderStateShard.TextureStateShard(textureLocation, false, true))
            .m_110685_(f_110134_)
            .m_110663_(f_110113_)
            .m_110661_(f_110110_)
            .m_110677_(f_110154_)
            .m_110687_(f_110114_)
            .m_110691_(false);
        return RenderType.m_173215_(
            "craftstation_tv_screen",
            DefaultVertexFormat.f_85818_,
            VertexFormat.Mode.QUADS,
            256,
            false,
            false,
            state
        );
    }
}
