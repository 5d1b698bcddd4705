// Stand-in for Minecraft's net.minecraft.tags.TagKey: only what CraftStation calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A tag by its name; the host reads only block tags, so the registry is not kept. */
public record TagKey<T>(ResourceLocation f_203868_) {
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(location);
    }
}
