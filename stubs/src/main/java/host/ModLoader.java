// Stand-in for Forge's mod loading (FML): reads mods.toml, builds the mod and fires its loading events in Forge's order.
package host;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final Path CONFIG_DIR = Paths.get("config");
    /** The host's own classes sit beside the mod's in a development build; they are not scanned. */
    private static final List<String> HOST_PACKAGES = List.of("net/minecraft/", "net/minecraftforge/", "com/mojang/", "host/");
    /** The host is a client, so client-only subscribers load. */
    private static final Dist DIST = Dist.CLIENT;

    /** The loaded mods, in mods.toml order. */
    public static final List<LoadedMod> MODS = new ArrayList<>();

    private ModLoader() {
    }

    /** Loads the mods once; later calls return at once. */
    public static void load() {
        if (!MODS.isEmpty()) {
            return;
        }
        URL modsToml = ModLoader.class.getClassLoader().getResource(MODS_TOML);
        List<Class<?>> classes = scanClasses(modsToml);
        List<Config> mods = readToml(modsToml).get("mods");
        for (Config mod : mods) {
            MODS.add(construct(mod.get("modId"), classes));
        }
        List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MENU_TYPES,
                ForgeRegistry.get(Registries.f_279569_.location()));
        for (IForgeRegistry<?> registry : registries) {
            // Only these six registries get a RegisterEvent, unlike Forge, which fires one for
            // every registry, vanilla ones included.
            postToMods(new RegisterEvent(registry));
        }
        for (LoadedMod mod : MODS) {
            for (ModConfig config : mod.configs()) {
                loadConfig(config);
            }
        }
        // Forge dispatches these setup events to the mods in parallel, then runs enqueueWork tasks
        // on the main thread; here each mod's bus gets them one after another, and the queued work
        // runs once all the buses are done.
        postToMods(new FMLCommonSetupEvent());
        postToMods(new FMLClientSetupEvent());
        postToMods(new EntityRenderersEvent.RegisterRenderers());
    }

    private static LoadedMod construct(String modId, List<Class<?>> classes) {
        LoadedMod mod = new LoadedMod(modId, new EventBus(), new ModLoadingContext(modId));
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(mod.eventBus()));
        ModLoadingContext.setCurrent(mod.context());
        for (Class<?> type : classes) {
            Mod annotation = type.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(modId)) {
                newInstance(type);
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(DIST)) {
                IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.eventBus() : MinecraftForge.EVENT_BUS;
                bus.register(type);
            }
        }
        return mod;
    }

    private static void newInstance(Class<?> type) {
        try {
            type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Forge reports a failing mod constructor as a mod loading error instead of throwing
            // an IllegalStateException.
            throw new IllegalStateException("Cannot construct mod class " + type.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    private static void postToMods(Event event) {
        for (LoadedMod mod : MODS) {
            mod.eventBus().post(event);
        }
        MainThread.runQueued();
    }

    /** Values from config/<file> when it exists, defaults otherwise (the file is not written). */
    private static void loadConfig(ModConfig config) {
        Path file = CONFIG_DIR.resolve(config.getFileName());
        Config values = TomlFormat.newConfig();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                values = new TomlParser().parse(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        config.getSpec().setConfig(values);
    }

    private static Config readToml(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new TomlParser().parse(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every class of the class directory that holds mods.toml, loaded without running its initialisers. */
    private static List<Class<?>> scanClasses(URL modsToml) {
        List<String> names = new ArrayList<>();
        try {
            Path root = Paths.get(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(file -> root.relativize(file).toString().replace('\\', '/')).forEach(names::add);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class") && HOST_PACKAGES.stream().noneMatch(name::startsWith)) {
                String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                try {
                    classes.add(Class.forName(className, false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return classes;
    }

    public record LoadedMod(String modId, IEventBus eventBus, ModLoadingContext context) {
        public List<ModConfig> configs() {
            return context.getConfigs();
        }
    }
}
