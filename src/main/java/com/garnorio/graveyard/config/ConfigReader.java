package com.garnorio.graveyard.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns config text into {@link ConfigValues}.
 * <p>
 * Invalid values and unknown keys never stop the mod from starting. Each one is collected
 * with its place in the config; invalid values are replaced by a default or a limit. Only a
 * file that is not a JSON object stops the reading and returns the defaults, the caller must
 * write nothing then.
 * </p>
 */
public final class ConfigReader {
    private ConfigReader() {
    }

    /** The outcome of a reading. {@link #values()} is always filled. */
    public static final class Result {
        private final ConfigValues values;
        private final String failure;
        private final List<String> reset = new ArrayList<>();
        private final List<String> dropped = new ArrayList<>();
        private boolean trailingContent;

        Result(ConfigValues values, String failure) {
            this.values = values;
            this.failure = failure;
        }

        /** The values to use. On failure they are the defaults. */
        public ConfigValues values() {
            return values;
        }

        /** True when the text is not a readable JSON object. Nothing must be written then. */
        public boolean failed() {
            return failure != null;
        }

        /** The short reason for the failure, or null. */
        public String failure() {
            return failure;
        }

        /** Paths whose value was rejected and replaced by a default or a limit. */
        public List<String> reset() {
            return reset;
        }

        /** Full paths of keys nobody reads. */
        public List<String> dropped() {
            return dropped;
        }

        /** Whether characters were found after the first object. */
        public boolean hasTrailingContent() {
            return trailingContent;
        }

        /** True when a reset, a removed key or stray content was found. */
        public boolean hasProblems() {
            return !reset.isEmpty() || !dropped.isEmpty() || trailingContent;
        }
    }

    /** Reads the text of the current config; missing keys keep their defaults. */
    public static Result read(String text) {
        Result result = new Result(ConfigValues.defaults(), null);
        JsonObject root;
        try {
            root = parseObject(text, result);
        } catch (RuntimeException exception) {
            // A fresh Result leaves out any partial values or flags. A null message becomes
            // "null", so failed() stays true.
            return new Result(ConfigValues.defaults(), String.valueOf(exception.getMessage()));
        }
        readSection(ConfigSchema.INSTANCE.root(), root, result);
        // The rules run after every leaf is read, so they compare the final values. A path coerced
        // and then raised is listed twice.
        ConfigRules.apply(result.values, result.reset);
        return result;
    }

    /** Parses the first object of the text. Everything behind it is recorded. */
    private static JsonObject parseObject(String text, Result result) {
        // A leading byte order mark is removed before parsing.
        String clean = (!text.isEmpty() && text.charAt(0) == '\uFEFF') ? text.substring(1) : text;
        JsonReader reader = new JsonReader(new StringReader(clean));
        // Lenient mode accepts comments and unquoted names. It also allows a second top-level
        // value, so anything after the object can be peeked at.
        reader.setLenient(true);
        JsonElement element = JsonParser.parseReader(reader);
        // A top-level array, string or number is a failure, not an empty config.
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException("The file does not hold a JSON object.");
        }
        result.trailingContent = hasContentAfter(reader);
        return element.getAsJsonObject();
    }

    /** Whether anything follows the first value. */
    private static boolean hasContentAfter(JsonReader reader) {
        try {
            return reader.peek() != JsonToken.END_DOCUMENT;
        } catch (IOException | RuntimeException exception) {
            // Unreadable text past the object also counts as trailing content.
            return true;
        }
    }

    /** Fills one container's leaves and nested containers. */
    private static void readSection(ConfigSchema.Section section, JsonObject json, Result result) {
        for (ConfigSchema.Node child : section.children()) {
            JsonElement element = json.get(child.name());
            // An absent key keeps its default and is not reported.
            if (element == null) {
                continue;
            }
            if (child instanceof ConfigSchema.Section nested) {
                readNested(nested, element, result);
                continue;
            }
            ConfigSchema.Leaf leaf = (ConfigSchema.Leaf) child;
            ConfigSchema.Coerced coerced = leaf.coerce(element);
            // An inexact value is still stored, as its default or limit, and its path is recorded.
            result.values.set(leaf.path(), coerced.value());
            if (!coerced.exact()) {
                result.reset.add(leaf.path());
            }
        }
        // Each level checks only its own keys; unknown keys inside nested objects are reported by
        // the nested call.
        for (String key : json.keySet()) {
            if (!hasChild(section, key)) {
                // Full names show under which parent the key was found.
                result.dropped.add(section.path().isEmpty() ? key : section.path() + "." + key);
            }
        }
    }

    private static boolean hasChild(ConfigSchema.Section section, String name) {
        for (ConfigSchema.Node child : section.children()) {
            if (child.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** A whole nested container, given as a flat value, is rejected and keeps its defaults. */
    private static void readNested(ConfigSchema.Section nested, JsonElement element, Result result) {
        if (element.isJsonObject()) {
            readSection(nested, element.getAsJsonObject(), result);
        } else {
            // Only the section's path is recorded. Nothing inside the flat value is listed as
            // dropped.
            result.reset.add(nested.path());
        }
    }
}
