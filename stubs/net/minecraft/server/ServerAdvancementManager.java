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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerAdvancementManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerAdvancementManager.class);
    /**
     * Entries are only ever added, and nothing is cleared between load calls, whereas Minecraft
     * replaces the whole set on each reload.
     */
    private static final Map<ResourceLocation, Advancement> ADVANCEMENTS = new LinkedHashMap<>();

    /** Reads data/NS/advancements/PATH.json as the advancement NS:PATH; one naming an unregistered trigger is skipped with an error. */
    public static synchronized void load(ResourceManager data) throws IOException {
        for (Map.Entry<ResourceLocation, Resource> file : data.m_214159_("advancements", f -> f.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(file.getKey().m_135827_(), path.substring("advancements/".length(), path.length() - 5));
            Map<String, AbstractCriterionTriggerInstance> criteria = new LinkedHashMap<>();
            try (Reader reader = new InputStreamReader(file.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> criterion : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("criteria").entrySet()) {
                    JsonObject json = criterion.getValue().getAsJsonObject();
                    SimpleCriterionTrigger<?> trigger = CriteriaTriggers.m_10597_(new ResourceLocation(json.get("trigger").getAsString()));
                    if (trigger == null) {
                        throw new JsonSyntaxException("Invalid criterion trigger: " + json.get("trigger").getAsString());
                    }
                    criteria.put(criterion.getKey(), trigger.m_5868_(
                            json.has("conditions") ? json.getAsJsonObject("conditions") : new JsonObject(), new DeserializationContext()));
                }
            } catch (JsonSyntaxException e) {
                LOGGER.error("Parsing error loading custom advancement {}: {}", id, e.getMessage());
                continue;
            }
            // Only the id and criteria are kept; Minecraft also reads an advancement's parent,
            // display, rewards and requirements, which this stub ignores.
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
