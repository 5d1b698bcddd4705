// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager: only what CraftStation calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** The registered textures by location. */
public class TextureManager {
    public final Map<ResourceLocation, AbstractTexture> textures = new LinkedHashMap<>();
    private final Map<String, Integer> prefixCounts = new HashMap<>();

    /** Registers the texture under a new location "minecraft:dynamic/<prefix>_<n>", n counting from 1. */
    public ResourceLocation m_118490_(String prefix, DynamicTexture texture) {
        int count = prefixCounts.merge(prefix, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + prefix + "_" + count);
        textures.put(location, texture);
        return location;
    }

    /** Removes the texture and frees its GL texture. */
    public void m_118513_(ResourceLocation location) {
        textures.remove(location).close();
    }
}
