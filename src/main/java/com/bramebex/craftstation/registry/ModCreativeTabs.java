/*
 * Registers a single creative mode tab for the mod, titled by the translation key
 * "itemGroup.craftstation". Its icon and its contents are both given as lambdas, so the ModItems
 * entries they read are resolved only when the game builds the tab, after items are registered.
 * The output callback lists every item ModItems registers, each once.
 */
package com.bramebex.craftstation.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Creative mode tab registry. */
public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "craftstation");

    public static final RegistryObject<CreativeModeTab> CRAFTSTATION_TAB = CREATIVE_MODE_TABS.register("craftstation",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.craftstation"))
                    .m_257737_(() -> ModItems.WIRELESS_CONTROLLER.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        // The order of these calls sets the order shown in the tab, fabricator
                        // first and wireless controller last; each of the 11 items appears once,
                        // so a new ModItems entry needs its own line here to show up.
                        output.m_246326_(ModItems.FABRICATOR_ITEM.get());
                        output.m_246326_(ModItems.BIG_TV_ITEM.get());
                        output.m_246326_(ModItems.MODERN_WHITE_TV_ITEM.get());
                        output.m_246326_(ModItems.CONSOLE_ITEM.get());
                        output.m_246326_(ModItems.TOWER_CONSOLE_ITEM.get());
                        output.m_246326_(ModItems.GAMING_SOFA_ITEM.get());
                        output.m_246326_(ModItems.TV_UNIT_ITEM.get());
                        output.m_246326_(ModItems.MODERN_WHITE_TV_UNIT_ITEM.get());
                        output.m_246326_(ModItems.DUAL_CONTROLLER_DOCK_ITEM.get());
                        output.m_246326_(ModItems.CONTROLLER_TOWER_STAND_ITEM.get());
                        output.m_246326_(ModItems.WIRELESS_CONTROLLER.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }
}
