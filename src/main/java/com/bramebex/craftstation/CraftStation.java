/*
 * Attaches each deferred register (blocks, items, block entities, entities, menus, creative tabs)
 * to the mod event bus so their entries are created during registration, and registers the common
 * config spec. The network channel's packets are registered later, when the bus fires common
 * setup.
 */
package com.bramebex.craftstation;

import com.bramebex.craftstation.config.CraftStationCommonConfig;
import com.bramebex.craftstation.network.CraftStationNetwork;
import com.bramebex.craftstation.registry.ModBlockEntities;
import com.bramebex.craftstation.registry.ModBlocks;
import com.bramebex.craftstation.registry.ModCreativeTabs;
import com.bramebex.craftstation.registry.ModEntities;
import com.bramebex.craftstation.registry.ModItems;
import com.bramebex.craftstation.registry.ModMenus;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Entry class: registers the registries, the common config and, during common setup, the network
 * channel's packets.
 */
@Mod("craftstation")
public final class CraftStation {
    public CraftStation() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        // Only the listener is added here; commonSetup runs when the mod bus fires
        // FMLCommonSetupEvent, which comes after the registry events.
        modEventBus.addListener(CraftStation::commonSetup);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CraftStationCommonConfig.SPEC);
    }

    private static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the packet registration as deferred setup work rather than inside the
        // parallel event dispatch.
        event.enqueueWork(CraftStationNetwork::register);
    }
}
