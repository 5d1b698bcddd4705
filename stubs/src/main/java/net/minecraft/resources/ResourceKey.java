// Stand-in for Minecraft's net.minecraft.resources.ResourceKey: only what CraftStation calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        // New key on every call; Minecraft interns keys per location.
        return new ResourceKey<>(location);
    }

    public ResourceLocation location() {
        return location;
    }
}
