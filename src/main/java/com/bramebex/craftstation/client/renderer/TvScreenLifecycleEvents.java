/*
 * Client-only Forge-bus subscriber that closes every live TV screen surface cache when the local
 * player logs out. As a result, each cached TvScreenSurface is closed before another world is
 * joined.
 */
package com.bramebex.craftstation.client.renderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "craftstation", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class TvScreenLifecycleEvents {
    private TvScreenLifecycleEvents() {
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        TvScreenSurfaceCache.closeAllCaches();
    }
}
