// Stand-in for Minecraft's Language: the en_us translations from every namespace's lang file.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Map<String, String> table;

    private Language() {
    }

    /** The translation of a key, or the key itself when there is none. */
    public static synchronized String get(String key) {
        // Loads only the en_us files, once, on the first call, whatever language is chosen, unlike
        // the game's client. A key found in several files keeps the value read last.
        if (table == null) {
            table = new HashMap<>();
            new ResourceManager("assets").m_214159_("lang", id -> id.m_135815_().equals("lang/en_us.json"))
                    .values().forEach(resource -> {
                        try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                        } catch (IOException e) {
                            throw new UncheckedIOException(e);
                        }
                    });
        }
        return table.getOrDefault(key, key);
    }
}
