/*
 * Registers the single "seat" entity type in the MISC category, built from SeatEntity's
 * constructor with a builder whose numeric settings are fixed here.
 */
package com.bramebex.craftstation.registry;

import com.bramebex.craftstation.entity.SeatEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Entity type registry. */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "craftstation");

    public static final RegistryObject<EntityType<SeatEntity>> SEAT = ENTITIES.register("seat",
            () -> EntityType.Builder.<SeatEntity>m_20704_(SeatEntity::new, MobCategory.MISC)
                    .m_20699_(0.05F, 0.05F)
                    .m_20702_(8)
                    .m_20717_(20)
                    .m_20712_("seat"));

    private ModEntities() {
    }
}
