// Stand-in for Forge's mod loading (FML): starts the mod inside the transforming class loader.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.launch.ModsToml;
import net.minecraftforge.fml.loading.launch.TransformingClassLoader;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Starts the mod as Forge does: reads META-INF/mods.toml, constructs the @Mod class, posts the
 * registry event, binds the data tags, loads the advancements, posts the setup events, builds the entity renderers, then
 * loads every mixin target so a mixin that fails to apply fails the start.
 */
public final class ModLoader {
    /** The events posted on the mod bus after the registries and tags are filled, in order. */
    public static final List<Supplier<Event>> SETUP_EVENTS = List.of(EntityAttributeCreationEvent::new, FMLCommonSetupEvent::new, FMLClientSetupEvent::new,
            () -> new EntityRenderersEvent.RegisterLayerDefinitions(Minecraft.m_91087_().m_167973_()), EntityRenderersEvent.RegisterRenderers::new,
            () -> new RegisterParticleProvidersEvent(Minecraft.m_91087_().f_91061_));
    private static final Map<String, String> LEGACY_TAG_DIRS = Map.of("block", "blocks", "item", "items",
            "entity_type", "entity_types", "fluid", "fluids", "game_event", "game_events");
    private static ModsToml mod;
    private static RuntimeException failure;

    private ModLoader() {
    }

    /** Starts the mod, once per JVM; a failed start fails every later call the same way. */
    public static synchronized void start() {
        if (failure != null) {
            throw failure;
        }
        if (mod != null) {
            return;
        }
        if (!(ModLoader.class.getClassLoader() instanceof TransformingClassLoader loader)) {
            throw new IllegalStateException("The game must run inside " + TransformingClassLoader.class.getName());
        }
        try {
            ModsToml toml = ModsToml.read(loader);
            Bootstrap.m_135870_();
            Class.forName(modClass(toml), true, loader).getConstructor().newInstance();
            IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
            // Posts a single RegisterEvent, where Forge posts one for each registry, each carrying
            // that registry's key.
            bus.post(new RegisterEvent());
            ResourceManager data = new ResourceManager("data");
            bindTags(data);
            ServerAdvancementManager.load(data);
            SETUP_EVENTS.forEach(event -> bus.post(event.get()));
            // The client's first resource load builds the entity renderers, baking their model layers.
            Minecraft.m_91087_().m_91290_().m_6213_(Minecraft.m_91087_().m_91098_());
            loader.applyAllMixins();
            mod = toml;
        } catch (InvocationTargetException e) {
            failure = new IllegalStateException("Constructing the mod failed", e.getCause());
        } catch (ReflectiveOperationException | IOException | RuntimeException | Error e) {
            failure = new IllegalStateException("Starting the mod failed", e);
        }
        if (failure != null) {
            throw failure;
        }
    }

    /** The class of the mod's folder annotated @Mod with the id of mods.toml. */
    private static String modClass(ModsToml toml) throws IOException {
        String descriptor = "L" + Mod.class.getName().replace('.', '/') + ";";
        try (Stream<Path> files = Files.walk(toml.root())) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String[] id = new String[1];
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                        return !annotation.equals(descriptor) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                id[0] = (String) value;
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
                if (toml.modId().equals(id[0])) {
                    return reader.getClassName().replace('/', '.');
                }
            }
        }
        throw new IllegalStateException("No @Mod(\"" + toml.modId() + "\") class in " + toml.root());
    }

    /** Binds data/NS/tags/DIR/PATH.json to the tag NS:PATH of the built-in registry whose tag folder is DIR. */
    private static void bindTags(ResourceManager data) throws IOException {
        for (MappedRegistry<?> registry : BuiltInRegistries.registries()) {
            String name = registry.m_123023_().location().m_135815_();
            String dir = "tags/" + LEGACY_TAG_DIRS.getOrDefault(name, name) + "/";
            Map<ResourceLocation, JsonObject> files = new HashMap<>();
            for (Map.Entry<ResourceLocation, Resource> file : data.m_214159_(dir.substring(0, dir.length() - 1), f -> f.m_135815_().endsWith(".json")).entrySet()) {
                String path = file.getKey().m_135815_();
                try (Reader reader = new InputStreamReader(file.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                    files.put(new ResourceLocation(file.getKey().m_135827_(), path.substring(dir.length(), path.length() - 5)),
                            JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            bindTags(registry, files);
        }
    }

    private static <T> void bindTags(MappedRegistry<T> registry, Map<ResourceLocation, JsonObject> files) {
        Map<ResourceLocation, Set<T>> resolved = new HashMap<>();
        for (ResourceLocation tag : files.keySet()) {
            resolve(registry, files, tag, resolved);
        }
        resolved.forEach(registry::bindTag);
    }

    /** A tag's values: its own entries and those of the #tags it names; ids the registry lacks are left out. */
    private static <T> Set<T> resolve(MappedRegistry<T> registry, Map<ResourceLocation, JsonObject> files,
            ResourceLocation tag, Map<ResourceLocation, Set<T>> resolved) {
        Set<T> done = resolved.get(tag);
        if (done != null) {
            return done;
        }
        JsonObject file = files.get(tag);
        Set<T> values = new LinkedHashSet<>();
        if (file == null || !(file.has("replace") && file.get("replace").getAsBoolean())) {
            values.addAll(registry.tagValues(new TagKey<>(registry.m_123023_(), tag)));
        }
        for (JsonElement entry : file == null ? new JsonArray() : file.getAsJsonArray("values")) {
            String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
            if (id.startsWith("#")) {
                values.addAll(resolve(registry, files, new ResourceLocation(id.substring(1)), resolved));
            } else if (registry.m_7745_(new ResourceLocation(id)) != null) {
                values.add(registry.m_7745_(new ResourceLocation(id)));
            }
        }
        resolved.put(tag, values);
        return values;
    }

    /** Starts the mod in the stand-in game and prints what came of it. */
    public static void main(String[] args) throws Exception {
        TransformingClassLoader loader = TransformingClassLoader.get();
        if (ModLoader.class.getClassLoader() != loader) {
            Thread.currentThread().setContextClassLoader(loader);
            Class.forName(ModLoader.class.getName(), true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        start();
        System.out.println("Started mod " + mod.modId());
        try (Stream<Path> files = Files.isDirectory(FMLPaths.CONFIGDIR.get()) ? Files.list(FMLPaths.CONFIGDIR.get()) : Stream.empty()) {
            for (Path file : files.sorted().toList()) {
                System.out.println("Config file " + file + ":\n" + Files.readString(file));
            }
        }
        for (MappedRegistry<?> registry : BuiltInRegistries.registries().stream()
                .sorted(Comparator.comparing(registry -> registry.m_123023_().location())).toList()) {
            List<String> ids = registry.m_6566_().stream().filter(id -> id.m_135827_().equals(mod.modId())).map(Object::toString).sorted().toList();
            if (!ids.isEmpty()) {
                System.out.println("Registered in " + registry.m_123023_().location() + " (" + ids.size() + "): " + String.join(", ", ids));
            }
        }
        for (String name : mod.mixinConfigs()) {
            try (Reader reader = new InputStreamReader(ModLoader.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8)) {
                JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
                for (String list : List.of("mixins", "client")) {
                    for (JsonElement mixin : config.has(list) ? config.getAsJsonArray(list) : new JsonArray()) {
                        for (IMixinInfo info : Mixins.getMixinsForClass(config.get("package").getAsString() + "." + mixin.getAsString())) {
                            System.out.println("Mixin " + info.getClassName() + " applied to " + String.join(", ", info.getTargetClasses()).replace('/', '.'));
                        }
                    }
                }
            }
        }
    }
}
