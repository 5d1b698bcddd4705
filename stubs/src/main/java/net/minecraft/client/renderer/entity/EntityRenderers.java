// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderers: only what CraftStation calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    /** The host draws no entities, so the provider is not kept. */
    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
    }
}
