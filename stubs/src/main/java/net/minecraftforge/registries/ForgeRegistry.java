// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry: a plain name <-> object registry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new HashMap<>();

    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    /** The registry with this name, made on first use. */
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> get(ResourceLocation name) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(name, key -> new ForgeRegistry<>());
    }

    public void register(ResourceLocation key, V value) {
        byName.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // Null for an unknown name; Forge's defaulted registries, such as items, give their
        // default.
        return byName.get(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        // A live view that names can be removed through, unlike Forge's unmodifiable set.
        return byName.keySet();
    }
}
