// Stand-in for the game's launcher: loads the mod, runs the integrated world a few ticks and one frame, prints what loaded.
package host;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public final class Launcher {
    private static final int TICKS = 5;

    private Launcher() {
    }

    public static void main(String[] args) {
        ModLoader.load();
        HostWorld.start();
        for (int i = 0; i < TICKS; i++) {
            HostWorld.tick();
        }
        // This draws one frame, once, after the ticks, not in a render loop that runs alongside
        // them.
        Minecraft.m_91087_().renderFrame(1.0F);
        for (ModLoader.LoadedMod mod : ModLoader.MODS) {
            String modId = mod.modId();
            System.out.println("Loaded mod " + modId);
            print("Blocks", ForgeRegistries.BLOCKS, modId);
            print("Items", ForgeRegistries.ITEMS, modId);
            print("Block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES, modId);
            print("Entity types", ForgeRegistries.ENTITY_TYPES, modId);
            print("Menus", ForgeRegistries.MENU_TYPES, modId);
            ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.get(Registries.f_279569_.location());
            for (ResourceLocation tabId : tabs.getKeys()) {
                if (tabId.m_135827_().equals(modId)) {
                    System.out.println("Creative tab " + tabId + " entries:");
                    for (ItemStack stack : tabs.getValue(tabId).getDisplayItems()) {
                        System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
                    }
                }
            }
            for (ModConfig config : mod.configs()) {
                System.out.println("Config " + config.getFileName() + ":");
                for (ForgeConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                    System.out.println("  " + String.join(".", value.getPath()) + " = " + value.get());
                }
            }
        }
    }

    private static void print(String title, IForgeRegistry<?> registry, String modId) {
        System.out.println(title + ":");
        for (ResourceLocation id : registry.getKeys()) {
            if (id.m_135827_().equals(modId)) {
                System.out.println("  " + id);
            }
        }
    }
}
