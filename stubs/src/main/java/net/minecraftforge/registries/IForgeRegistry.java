// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry: only what CraftStation and the host call.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    /** Null when the value is not registered. */
    ResourceLocation getKey(V value);

    /** Null when nothing is registered under the name. */
    V getValue(ResourceLocation key);

    /** In registration order. */
    Set<ResourceLocation> getKeys();
}
