/*
 * Registers one item per block in ModBlocks under the same registry name as its block, plus the
 * wireless controller, which has no block. Each block item is built lazily from its block's get(),
 * so blocks must already be registered, as Forge does blocks before items. All items share one set
 * of properties produced fresh by properties(). ModCreativeTabs lists every entry here by name.
 */
package com.bramebex.craftstation.registry;

import com.bramebex.craftstation.item.BigTVBlockItem;
import com.bramebex.craftstation.item.WirelessControllerItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Item registry. Every block also gets an item so it can be obtained or placed. */
public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "craftstation");

    /**
     * Both TV blocks get BigTVBlockItem rather than a plain BlockItem; every other block uses
     * BlockItem.
     */
    public static final RegistryObject<Item> BIG_TV_ITEM = ITEMS.register("big_tv",
            () -> new BigTVBlockItem(ModBlocks.BIG_TV.get(), properties()));
    public static final RegistryObject<Item> MODERN_WHITE_TV_ITEM = ITEMS.register("modern_white_tv",
            () -> new BigTVBlockItem(ModBlocks.MODERN_WHITE_TV.get(), properties()));
    public static final RegistryObject<Item> CONSOLE_ITEM = ITEMS.register("console",
            () -> new BlockItem(ModBlocks.CONSOLE.get(), properties()));
    public static final RegistryObject<Item> TOWER_CONSOLE_ITEM = ITEMS.register("tower_console",
            () -> new BlockItem(ModBlocks.TOWER_CONSOLE.get(), properties()));
    public static final RegistryObject<Item> GAMING_SOFA_ITEM = ITEMS.register("gaming_sofa",
            () -> new BlockItem(ModBlocks.GAMING_SOFA.get(), properties()));
    public static final RegistryObject<Item> TV_UNIT_ITEM = ITEMS.register("tv_unit",
            () -> new BlockItem(ModBlocks.TV_UNIT.get(), properties()));
    public static final RegistryObject<Item> MODERN_WHITE_TV_UNIT_ITEM = ITEMS.register("modern_white_tv_unit",
            () -> new BlockItem(ModBlocks.MODERN_WHITE_TV_UNIT.get(), properties()));
    public static final RegistryObject<Item> DUAL_CONTROLLER_DOCK_ITEM = ITEMS.register("dual_controller_dock",
            () -> new BlockItem(ModBlocks.DUAL_CONTROLLER_DOCK.get(), properties()));
    public static final RegistryObject<Item> CONTROLLER_TOWER_STAND_ITEM = ITEMS.register("controller_tower_stand",
            () -> new BlockItem(ModBlocks.CONTROLLER_TOWER_STAND.get(), properties()));
    /**
     * This is the only item not tied to a block, and it also supplies the creative tab's icon.
     */
    public static final RegistryObject<Item> WIRELESS_CONTROLLER = ITEMS.register("wireless_controller",
            () -> new WirelessControllerItem(properties()));
    public static final RegistryObject<Item> FABRICATOR_ITEM = ITEMS.register("fabricator",
            () -> new BlockItem(ModBlocks.FABRICATOR.get(), properties()));

    /**
     * Builds a new Properties on each call so no two items share one builder object, applying
     * m_41487_ with 1 followed by m_41486_ to each.
     */
    private static Item.Properties properties() {
        return new Item.Properties().m_41487_(1).m_41486_();
    }

    private ModItems() {
    }
}
