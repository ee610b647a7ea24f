/*
 * Holds one value per schema leaf in a map from dotted path to value. defaults walks the schema to
 * fill every leaf, and the typed getters read the values back.
 */
package com.garnorio.graveyard.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The config's values, keyed by their dotted path in {@link ConfigSchema}.
 */
public final class ConfigValues {
    /**
     * Insertion order follows the schema's depth-first walk in defaults.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    private ConfigValues() {
    }

    /** Every leaf of the schema at its default. */
    public static ConfigValues defaults() {
        ConfigValues defaults = new ConfigValues();
        fill(ConfigSchema.INSTANCE.root(), defaults);
        return defaults;
    }

    /**
     * Sections recurse; any other node is taken to be a Leaf.
     */
    private static void fill(ConfigSchema.Section section, ConfigValues values) {
        for (ConfigSchema.Node child : section.children()) {
            if (child instanceof ConfigSchema.Section nested) {
                fill(nested, values);
            } else {
                ConfigSchema.Leaf leaf = (ConfigSchema.Leaf) child;
                values.set(leaf.path(), leaf.defaultValue());
            }
        }
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    Object get(String path) {
        return values.get(path);
    }

    public int integer(String path) {
        // Reads any Number, so a double stored here is cut to its whole part: 2.7 gives 2.
        return ((Number) values.get(path)).intValue();
    }

    /** A switch by its path; {@code fallback} when there is none there. */
    public boolean flag(String name, boolean fallback) {
        // A value of any other type also gives fallback.
        return values.get(name) instanceof Boolean value ? value : fallback;
    }

    public double number(String name, double fallback) {
        return values.get(name) instanceof Number value ? value.doubleValue() : fallback;
    }

    @SuppressWarnings("unchecked")
    public List<String> strings(String path) {
        return (List<String>) values.get(path);
    }
}
