/*
 * Converts an old-format config text into current values. It parses the text leniently, copies the
 * boolean switches the schema knows to the top level, and moves one champion's blood list under
 * behaviour. Every other key is recorded under its old dotted name. The rebuilt object is
 * serialized and run through ConfigReader.read, and the dropped names are then appended to that
 * result.
 */
package com.garnorio.graveyard.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the 3.0 file. Its keys that are still read move to their new paths; the rest are listed
 * as dropped under their old names.
 */
public final class LegacyMigration {
    private static final String CHAMPION = "corruptedChampionConfigEntries";
    /**
     * This is the list's current path; only the part after its first dot is used as the key inside
     * the behaviour object.
     */
    private static final String BLOOD = "behaviour.bloodCollectableEntities";

    private LegacyMigration() {
    }

    public static ConfigReader.Result migrate(String text) {
        JsonObject old;
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            // Lenient mode lets Gson accept looser syntax than strict JSON, such as comments and
            // unquoted names.
            reader.setLenient(true);
            JsonElement element = JsonParser.parseReader(reader);
            if (!element.isJsonObject()) {
                throw new IllegalArgumentException("The file does not hold a JSON object");
            }
            old = element.getAsJsonObject();
        } catch (RuntimeException exception) {
            // A parse error, or a top-level value that is not an object, returns the defaults
            // together with the message. String.valueOf turns a null message into the text "null".
            return new ConfigReader.Result(ConfigValues.defaults(), String.valueOf(exception.getMessage()));
        }

        JsonObject mapped = new JsonObject();
        JsonObject behaviour = new JsonObject();
        List<String> dropped = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : old.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            // A booleanEntries key whose value is not an object falls through to the last branch
            // and is dropped whole.
            if (key.equals("booleanEntries") && value.isJsonObject()) {
                // Each switch keeps its name at the top level of the new file.
                for (Map.Entry<String, JsonElement> flag : value.getAsJsonObject().entrySet()) {
                    if (isFlag(flag.getKey())) {
                        mapped.add(flag.getKey(), flag.getValue());
                    } else {
                        // Names that are not root boolean switches are kept as
                        // "booleanEntries.<name>".
                        dropped.add(key + "." + flag.getKey());
                    }
                }
            } else if (key.equals(CHAMPION) && value.isJsonObject()) {
                JsonElement champion = value.getAsJsonObject().get("corrupted_champion");
                // If corrupted_champion is missing or not an object, or has no list, then list
                // stays null and the whole key is dropped.
                JsonElement list = champion != null && champion.isJsonObject()
                        ? champion.getAsJsonObject().get("isBloodCollectableEntity") : null;
                if (list != null) {
                    // The text after the dot in BLOOD is "bloodCollectableEntities", so the list
                    // lands at behaviour.bloodCollectableEntities with its value copied as found.
                    behaviour.add(BLOOD.substring(BLOOD.indexOf('.') + 1), list);
                    // The blood list is all that is read: other champions and keys are dropped.
                    for (String other : value.getAsJsonObject().keySet()) {
                        if (!other.equals("corrupted_champion")) dropped.add(key + "." + other);
                    }
                    for (String other : champion.getAsJsonObject().keySet()) {
                        if (!other.equals("isBloodCollectableEntity")) dropped.add(key + ".corrupted_champion." + other);
                    }
                } else {
                    dropped.add(key);
                }
            } else {
                dropped.add(key);
            }
        }
        // Behaviour is added only when it holds the list, so the reader never sees an empty
        // section.
        if (behaviour.size() > 0) {
            mapped.add("behaviour", behaviour);
        }
        // The new shape is read as a current file, so values get the same limits and rules.
        ConfigReader.Result result = ConfigReader.read(mapped.toString());
        // The reader's dropped list must be mutable; the old names are added after any names the
        // reader already put there.
        result.dropped().addAll(dropped);
        return result;
    }

    /**
     * This scans only the root's children, so a name counts only for a top-level leaf whose
     * default is a Boolean.
     */
    private static boolean isFlag(String name) {
        for (ConfigSchema.Node node : ConfigSchema.INSTANCE.root().children()) {
            if (node.name().equals(name) && node instanceof ConfigSchema.Leaf leaf && leaf.defaultValue() instanceof Boolean) {
                return true;
            }
        }
        return false;
    }
}
