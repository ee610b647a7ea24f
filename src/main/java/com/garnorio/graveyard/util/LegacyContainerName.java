package com.garnorio.graveyard.util;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.garnorio.graveyard.Graveyard;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

import net.minecraft.class_11368;
import net.minecraft.class_1208;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3551;
import net.minecraft.class_7225;
import net.minecraft.class_8824;

/**
 * Reads a legacy JSON {@code CustomName} from a block entity's stored data into a text component.
 */
public final class LegacyContainerName {
   /**
    * The {@code CustomName} tag name.
    */
   public static final String CUSTOM_NAME_KEY = "CustomName";

   private LegacyContainerName() {
   }

   /**
    * Reads the translated name.
    *
    * <p>
    * A JSON-looking name stored under an older data version (3955 when none is stored) is run through the data fixer as the name of a
    * {@code minecraft:chest}; if that yields nothing, the JSON is parsed directly.
    *
    * @param input The serialized block-entity input.
    * @return The translated name, or empty when there is no JSON-looking name, it is already current, or it cannot be parsed.
    */
   public static Optional<class_2561> read(class_11368 input) {
      Optional<String> stored = input.method_71441(CUSTOM_NAME_KEY);
      // only JSON-looking names need translating
      if (stored.isEmpty() || !looksLikeJson(stored.get())) return Optional.empty();
      int storedVersion = LegacyItemStacks.readDataVersion(input);
      // A name with no stamp is assumed to have been written at 3955.
      int fromVersion = storedVersion == LegacyItemStacks.UNKNOWN_VERSION ? LegacyItemStacks.PORT_1_21_1_DATA_VERSION : storedVersion;
      // A name at the current version or newer needs no translation, so read returns empty.
      if (fromVersion >= LegacyItemStacks.currentDataVersion()) return Optional.empty();
      class_7225.class_7874 registries = input.method_71414();
      // the data fixer first; plain JSON parsing as the fallback
      Optional<class_2561> fixed = runFixer(registries, stored.get(), fromVersion);
      // The fixer result takes precedence; the stored text is only parsed directly when the fixer
      // yields nothing.
      return fixed.isPresent() ? fixed : parseJson(registries, stored.get());
   }

   private static boolean looksLikeJson(String text) {
      // Only the first character is checked, so a plain name that starts with {, [ or " is taken
      // for JSON. If it then cannot be parsed, read returns empty.
      return text.startsWith("{") || text.startsWith("[") || text.startsWith("\""); // <- \"" : a json string literal
   }

   private static Optional<class_2561> runFixer(class_7225.class_7874 registries, String json, int fromVersion) {
      try {
         // Builds a minimal chest compound so the fixer sees the text as a chest's CustomName, not
         // as a loose string.
         Dynamic<class_2520> empty = new Dynamic<>(class_2509.field_11560, new class_2487());
         Dynamic<class_2520> chest = empty.set("id", empty.createString("minecraft:chest"))
                                   .set(CUSTOM_NAME_KEY, empty.createString(json));
         var fixed = class_3551.method_15450()
                                .update(class_1208.field_5727, chest, fromVersion, LegacyItemStacks.currentDataVersion());
         // If the fixer returns something other than a compound, or drops the name, runFixer
         // returns empty and read falls back to direct parsing.
         if (fixed.getValue() instanceof class_2487 fixedChest && fixedChest.method_10580(CUSTOM_NAME_KEY) != null) {
            // Codec errors are logged, and a partial result is still returned.
            return class_8824.field_46597.parse(registries.method_57093(class_2509.field_11560), fixedChest.method_10580(CUSTOM_NAME_KEY))
                                               .resultOrPartial(message -> Graveyard.LOGGER.warn("Cannot read a fixed container name: {}", message));
         }
      }
      catch (RuntimeException e) {
         // A fixer failure is logged rather than thrown, so the direct JSON parse still gets its
         // turn.
         Graveyard.LOGGER.warn("Cannot run the data fixer on a container name", e);
      }
      return Optional.empty();
   }

   private static Optional<class_2561> parseJson(class_7225.class_7874 registries, String json) {
      try {
         // Malformed JSON lands in the catch below. Valid JSON that does not decode as text yields
         // empty through result(), without logging.
         return class_8824.field_46597.parse(registries.method_57093(JsonOps.INSTANCE), JsonParser.parseString(json))
                                            .result();
      }
      catch (JsonParseException ignored) {
         return Optional.empty();
      }
   }
}
