/*
 * Registers the fabricator's menu type under "craftstation" through Forge's IForgeMenuType.create.
 */
package com.bramebex.craftstation.registry;

import com.bramebex.craftstation.menu.FabricatorMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Menu type registry. */
public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "craftstation");

    /**
     * IForgeMenuType.create expects a factory taking a window id, the player inventory and an
     * extra data buffer, so FabricatorMenu::new must resolve to a constructor of that shape.
     */
    public static final RegistryObject<MenuType<FabricatorMenu>> FABRICATOR = MENUS.register("fabricator",
            () -> IForgeMenuType.create(FabricatorMenu::new));

    private ModMenus() {
    }
}
