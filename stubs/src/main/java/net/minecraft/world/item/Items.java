// Stand-in for Minecraft's net.minecraft.world.item.Items: only what CraftStation calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class Items {
    private static final Map<ResourceLocation, Item> BY_KEY = new LinkedHashMap<>();

    public static final Item f_41904_ = register("glass", new Item(new Item.Properties()));
    public static final Item f_41937_ = register("red_wool", new Item(new Item.Properties()));
    /**
     * Minecraft's bow is a BowItem with durability, which is also what limits it to one per stack;
     * here it is a plain Item given only that stack size.
     */
    public static final Item f_42411_ = register("bow", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42647_ = register("oak_planks", new Item(new Item.Properties()));
    public static final Item f_42692_ = register("quartz", new Item(new Item.Properties()));
    public static final Item f_42717_ = register("crossbow", new CrossbowItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42796_ = register("dark_oak_planks", new Item(new Item.Properties()));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    // Needed to tell whether a player is scoping.
    public static final Item SPYGLASS = register("spyglass", new Item(new Item.Properties().m_41487_(1)));

    private Items() {
    }

    private static Item register(String name, Item item) {
        BY_KEY.put(new ResourceLocation("minecraft", name), item);
        return item;
    }

    static ResourceLocation keyOf(Item item) {
        for (Map.Entry<ResourceLocation, Item> entry : BY_KEY.entrySet()) {
            if (entry.getValue() == item) {
                return entry.getKey();
            }
        }
        return null;
    }

    static Item byKey(ResourceLocation key) {
        return BY_KEY.get(key);
    }
}
