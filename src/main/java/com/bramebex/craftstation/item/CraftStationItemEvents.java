/*
 * Listens on the Forge event bus for entities joining a level. For item entities whose registered
 * item id has the namespace "craftstation", it calls m_20331_(true) and m_149678_ on them, and
 * leaves every other entity unchanged.
 */
package com.bramebex.craftstation.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "craftstation", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CraftStationItemEvents {
    private CraftStationItemEvents() {
    }

    // Dropped items of this mod never get destroyed or despawn.
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) {
            return;
        }
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(itemEntity.m_32055_().m_41720_());
        // An item with no registry key is skipped rather than compared.
        if (itemId == null || !"craftstation".equals(itemId.m_135827_())) {
            return;
        }
        itemEntity.m_20331_(true);
        itemEntity.m_149678_();
    }
}
