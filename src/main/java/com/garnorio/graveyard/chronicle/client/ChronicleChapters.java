package com.garnorio.graveyard.chronicle.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garnorio.graveyard.Graveyard;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The Chronicle chapters, read from JSON and not from hardcoded Java.
 * <p>
 * A chapter is a JSON file under {@code chronicle/} in the resources.
 * {@code act} and {@code order} decide where a chapter sits in the
 * reading order.
 */
@OnlyIn(Dist.CLIENT)
public final class ChronicleChapters {

    private static final String DIRECTORY = "chronicle";

    /**
     * @param id      Identifier, taken from the path under
     *                {@code chronicle/}; also the translation key suffix.
     * @param act     The act it belongs to, 1 when not given.
     * @param order   Position within the act, 0 when not given.
     * @param source  Where the text comes from, empty when not given.
     * @param pages   The text itself, one string per paragraph.
     */
    public record Chapter(String id, int act, int order, String source,
                           List<String> pages) {

        /** The key of the page's title in the lang file. */
        public String titleKey() {
            return "chronicle.graveyard.page." + id + ".title";
        }
    }

    private ChronicleChapters() {}

    /**
     * All the chapters, in reading order.
     */
    public static List<Chapter> load() {
        // Every call builds a fresh list from the current resources.
        List<Chapter> chapters = new ArrayList<>();

        Map<ResourceLocation, Resource> resources =
                Minecraft.m_91087_().m_91098_()
                        .m_214159_(DIRECTORY,
                                id -> id.m_135815_().endsWith(".json"));

        resources.forEach((id, resource) -> {
            try (Reader reader = new InputStreamReader(
                    resource.m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader)
                        .getAsJsonObject();

                // The id is the file path without the directory and the
                // extension.
                String path = id.m_135815_();
                // The directory and its slash are cut from the front and the extension from the
                // end. For example, "chronicle/act1/ashes.json" gives "act1/ashes".
                String chapterId = path.substring(
                        DIRECTORY.length() + 1,
                        path.length() - ".json".length());

                List<String> pages = new ArrayList<>();
                // "pages" is required. When it is missing or not an array, this throws and the
                // whole file is skipped.
                JsonArray array = GsonHelper.m_13933_(json, "pages");
                for (JsonElement element : array) {
                    // An object or array entry throws here, which also skips the file.
                    pages.add(element.getAsString());
                }

                chapters.add(new Chapter(
                        chapterId,
                        GsonHelper.m_13824_(json, "act", 1),
                        GsonHelper.m_13824_(json, "order", 0),
                        GsonHelper.m_13851_(json, "source", ""),
                        pages));
            } catch (Exception e) {
                // One broken file should not take the whole book with it.
                Graveyard.LOGGER.error(
                        "Skipping chronicle chapter {}: {}",
                        id, e.getMessage());
            }
        });

        // The id breaks ties, so two chapters with equal act and order still come out in a fixed
        // order. The list and scroll code rely on each act being one contiguous run.
        chapters.sort(Comparator.comparingInt(Chapter::act)
                .thenComparingInt(Chapter::order)
                .thenComparing(Chapter::id));

        return chapters;
    }
}
