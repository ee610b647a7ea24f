// Stand-in for Minecraft's ServerAdvancementManager: the advancements of the data/NS/advancements files.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.Nullable;

public class ServerAdvancementManager {
    private static final Map<ResourceLocation, Advancement> ADVANCEMENTS = new LinkedHashMap<>();

    /** Reads data/NS/advancements/PATH.json as the advancement NS:PATH. */
    public static synchronized void load(ResourceManager data) throws IOException {
        for (Map.Entry<ResourceLocation, Resource> file : data.m_214159_("advancements", f -> f.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(file.getKey().m_135827_(), path.substring("advancements/".length(), path.length() - 5));
            Map<String, ResourceLocation> criteria = new LinkedHashMap<>();
            try (Reader reader = new InputStreamReader(file.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                json.getAsJsonObject("criteria").asMap().forEach((name, criterion) ->
                        criteria.put(name, new ResourceLocation(criterion.getAsJsonObject().get("trigger").getAsString())));
            }
            ADVANCEMENTS.put(id, new Advancement(id, criteria));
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
