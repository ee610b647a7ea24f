// Stand-in for Minecraft's ServerAdvancementManager: the advancements of the data/NS/advancements files.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class ServerAdvancementManager {
    private static final Map<ResourceLocation, Advancement> ADVANCEMENTS = new LinkedHashMap<>();

    /** Reads data/NS/advancements/PATH.json as the advancement NS:PATH. */
    public static synchronized void load(Path data) throws IOException {
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path dir = namespace.resolve("advancements");
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        String path = dir.relativize(file).toString().replace('\\', '/');
                        ResourceLocation id = new ResourceLocation(namespace.getFileName().toString(), path.substring(0, path.length() - 5));
                        Map<String, ResourceLocation> criteria = new LinkedHashMap<>();
                        try (Reader reader = Files.newBufferedReader(file)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            json.getAsJsonObject("criteria").asMap().forEach((name, criterion) ->
                                    criteria.put(name, new ResourceLocation(criterion.getAsJsonObject().get("trigger").getAsString())));
                        }
                        ADVANCEMENTS.put(id, new Advancement(id, criteria));
                    }
                }
            }
        }
    }

    public static synchronized Collection<Advancement> all() {
        return List.copyOf(ADVANCEMENTS.values());
    }

    /** getAdvancement */
    @Nullable
    public static synchronized Advancement get(ResourceLocation id) {
        return ADVANCEMENTS.get(id);
    }
}
