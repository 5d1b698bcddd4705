/*
 * Client-only mod-bus subscriber that sets up the mod's client side. On client setup it binds the
 * fabricator menu type to a factory that builds FabricatorScreen. It also registers the controller
 * input tick listener and the first-person controller renderer on the Forge event bus. When entity
 * renderers are registered, it attaches renderers for the big TV and controller stand block
 * entities and for the seat entity.
 */
package com.bramebex.craftstation.client;

import com.bramebex.craftstation.client.input.ClientControllerInputHandler;
import com.bramebex.craftstation.client.renderer.BigTVRenderer;
import com.bramebex.craftstation.client.renderer.ControllerFirstPersonRenderer;
import com.bramebex.craftstation.client.renderer.ControllerStandRenderer;
import com.bramebex.craftstation.client.renderer.EmptySeatRenderer;
import com.bramebex.craftstation.client.screen.FabricatorScreen;
import com.bramebex.craftstation.menu.FabricatorMenu;
import com.bramebex.craftstation.registry.ModBlockEntities;
import com.bramebex.craftstation.registry.ModEntities;
import com.bramebex.craftstation.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "craftstation", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The registrations are wrapped in enqueueWork so they run on the main thread after
        // parallel mod setup, not on the setup worker.
        event.enqueueWork(() -> {
            MenuScreens.<FabricatorMenu, FabricatorScreen>m_96206_(
                ModMenus.FABRICATOR.get(),
                (menu, inventory, title) -> new FabricatorScreen(menu, inventory, title));
            // ClientControllerInputHandler guards its listener with its own flag, so running setup
            // twice does not add a second tick listener.
            ClientControllerInputHandler.registerForgeEvents();
            ControllerFirstPersonRenderer.registerForgeEvents();
        });
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.BIG_TV.get(), BigTVRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.CONTROLLER_STAND.get(), ControllerStandRenderer::new);
        event.registerEntityRenderer(ModEntities.SEAT.get(), EmptySeatRenderer::new);
    }
}
