/*
 * Registers the block entity types under the "craftstation" namespace. Each type is built from a
 * constructor reference and the blocks it serves, taken from ModBlocks. The suppliers run only
 * when BLOCK_ENTITIES has been added to the mod event bus and Forge fires its registry event,
 * which comes after blocks are registered, so the ModBlocks get() calls inside them resolve.
 */
package com.bramebex.craftstation.registry;

import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.blockentity.ControllerStandBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Block entity type registry. */
public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "craftstation");

    /**
     * One type serves both TV blocks, BIG_TV and MODERN_WHITE_TV, so a BigTVBlockEntity may sit
     * under either block.
     */
    public static final RegistryObject<BlockEntityType<BigTVBlockEntity>> BIG_TV = BLOCK_ENTITIES.register("big_tv",
            () -> BlockEntityType.Builder.m_155273_(BigTVBlockEntity::new, ModBlocks.BIG_TV.get(), ModBlocks.MODERN_WHITE_TV.get())
                    .m_58966_(null));

    /**
     * The dual dock and the tower stand share this one type even though their blocks are built
     * with different styles.
     */
    public static final RegistryObject<BlockEntityType<ControllerStandBlockEntity>> CONTROLLER_STAND =
            BLOCK_ENTITIES.register("controller_stand",
                    () -> BlockEntityType.Builder.m_155273_(ControllerStandBlockEntity::new, ModBlocks.DUAL_CONTROLLER_DOCK.get(), ModBlocks.CONTROLLER_TOWER_STAND.get())
                            .m_58966_(null));

    private ModBlockEntities() {
    }
}
