// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider: only what CraftStation calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What a renderer may use while it is built; the host builds no entity renderers. */
    class Context {
    }
}
