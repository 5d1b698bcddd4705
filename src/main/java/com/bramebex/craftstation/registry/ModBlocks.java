/*
 * Registers all of the mod's blocks under the "craftstation" namespace, each as a lazy supplier
 * run when Forge's block registry event fires. Blocks that share a class and the same builder
 * calls (the two TVs, the two TV units) differ only in registry name. Consoles and controller
 * stands go through small factory helpers so each pair keeps identical properties and differs only
 * in the style enum. ModItems and ModBlockEntities look these entries up by get(), so they rely on
 * the registry names and entries here.
 */
package com.bramebex.craftstation.registry;

import com.bramebex.craftstation.block.BigTVBlock;
import com.bramebex.craftstation.block.ConsoleBlock;
import com.bramebex.craftstation.block.ControllerStandBlock;
import com.bramebex.craftstation.block.FabricatorBlock;
import com.bramebex.craftstation.block.SofaBlock;
import com.bramebex.craftstation.block.TvUnitBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Block registry. */
public final class ModBlocks {
    /**
     * Entries register only once this register is attached to the mod event bus, and calling get()
     * on any entry before then fails.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "craftstation");

    /**
     * BIG_TV and MODERN_WHITE_TV are built identically from the same class; the registry name is
     * the only thing that tells them apart.
     */
    public static final RegistryObject<Block> BIG_TV = BLOCKS.register("big_tv",
            () -> new BigTVBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(2.5F, 6.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()));

    public static final RegistryObject<Block> MODERN_WHITE_TV = BLOCKS.register("modern_white_tv",
            () -> new BigTVBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(2.5F, 6.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()));

    /**
     * The two console entries differ only in the style passed to createConsole: VISION for
     * "console" and CORE for "tower_console".
     */
    public static final RegistryObject<Block> CONSOLE = BLOCKS.register("console",
            () -> createConsole(ConsoleBlock.Style.VISION));
    public static final RegistryObject<Block> TOWER_CONSOLE = BLOCKS.register("tower_console",
            () -> createConsole(ConsoleBlock.Style.CORE));
    /**
     * The sofa takes the lowest first pair of values in this class (1.2F, 3.0F) and a different
     * SoundType constant from the TV and console blocks.
     */
    public static final RegistryObject<Block> GAMING_SOFA = BLOCKS.register("gaming_sofa",
            () -> new SofaBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(1.2F, 3.0F)
                    .m_60918_(SoundType.f_56745_)
                    .m_60955_()));
    /**
     * TV_UNIT and MODERN_WHITE_TV_UNIT use identical builder calls, so a change to one should be
     * copied to the other to keep the pair matching.
     */
    public static final RegistryObject<Block> TV_UNIT = BLOCKS.register("tv_unit",
            () -> new TvUnitBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(2.0F, 5.0F)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));
    public static final RegistryObject<Block> MODERN_WHITE_TV_UNIT = BLOCKS.register("modern_white_tv_unit",
            () -> new TvUnitBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(2.0F, 5.0F)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    /**
     * DUAL_DOCK and TOWER are the only styles given to createControllerStand here, and
     * ModBlockEntities binds both resulting blocks to its CONTROLLER_STAND type.
     */
    public static final RegistryObject<Block> DUAL_CONTROLLER_DOCK = BLOCKS.register("dual_controller_dock",
            () -> createControllerStand(ControllerStandBlock.Style.DUAL_DOCK));
    public static final RegistryObject<Block> CONTROLLER_TOWER_STAND = BLOCKS.register("controller_tower_stand",
            () -> createControllerStand(ControllerStandBlock.Style.TOWER));

    /**
     * The fabricator has the highest first value passed to m_60913_ in this class (3.0F against at
     * most 2.5F elsewhere).
     */
    public static final RegistryObject<Block> FABRICATOR = BLOCKS.register("fabricator",
            () -> new FabricatorBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(3.0F, 6.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()));

    /**
     * Unlike the controller stand helper, this adds an m_60953_ function keyed on each state's
     * ConsoleBlock.POWERED value: a powered state yields 8 and an unpowered one 0. This requires
     * every ConsoleBlock state to define POWERED, since reading a property a state lacks throws.
     */
    private static ConsoleBlock createConsole(ConsoleBlock.Style style) {
        return new ConsoleBlock(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60953_(state -> state.m_61143_(ConsoleBlock.POWERED) ? 8 : 0)
                .m_60955_(), style);
    }

    /**
     * Uses the same builder values as createConsole but without the POWERED-based function, so
     * stands have no state-dependent value.
     */
    private static ControllerStandBlock createControllerStand(ControllerStandBlock.Style style) {
        return new ControllerStandBlock(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0F, 6.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60955_(), style);
    }

    private ModBlocks() {
    }
}
