/*
 * Seat entity renderer that overrides no drawing method and only supplies the texture location the
 * base EntityRenderer requires.
 */
package com.bramebex.craftstation.client.renderer;

import com.bramebex.craftstation.entity.SeatEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

@SuppressWarnings("null")
public class EmptySeatRenderer extends EntityRenderer<SeatEntity> {
    public EmptySeatRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(SeatEntity entity) {
        // The method must return some location, so it names a texture in the minecraft namespace.
        return new ResourceLocation("minecraft", "textures/misc/unknown_pack.png");
    }
}
