/*
 * Serializes config values as JSON5-style text by walking the schema tree from its root section.
 * Each section becomes a brace block indented two more spaces per level, and each leaf prints the
 * value stored under its path.
 */
package com.garnorio.graveyard.config;

import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Turns {@link ConfigValues} into the JSON5 text of {@code graveyard.json5}, in schema order, so
 * the same values always give the same text.
 */
public final class ConfigWriter {
    private ConfigWriter() {
    }

    public static String write(ConfigValues values) {
        StringBuilder text = new StringBuilder();
        writeSection(ConfigSchema.INSTANCE.root(), values, "", text);
        // The root's closing brace gets no newline from writeSection, so one is added here to end
        // the file.
        return text.append('\n').toString();
    }

    private static void writeSection(ConfigSchema.Section section, ConfigValues values, String indent, StringBuilder text) {
        text.append("{\n");
        List<ConfigSchema.Node> children = section.children();
        for (int i = 0; i < children.size(); i++) {
            ConfigSchema.Node child = children.get(i);
            // Keys are written bare and unquoted, as JSON5 allows, using each child's name as it
            // stands.
            text.append(indent).append("  ").append(child.name()).append(": ");
            if (child instanceof ConfigSchema.Section nested) {
                writeSection(nested, values, indent + "  ", text);
            } else {
                writeValue(values.get(child.path()), text);
            }
            // Only siblings get a separating comma, so the last child has none. With three
            // children, the first two end in ",\n" and the third ends in "\n".
            text.append(i < children.size() - 1 ? ",\n" : "\n");
        }
        text.append(indent).append('}');
    }

    private static void writeValue(Object value, StringBuilder text) {
        if (value instanceof List<?> list) {
            text.append('[');
            for (int i = 0; i < list.size(); i++) {
                // Each item is cast to String and wrapped in a Gson JsonPrimitive, whose text is
                // the quoted and escaped string.
                text.append(i > 0 ? ", " : "").append(new JsonPrimitive((String) list.get(i)));
            }
            text.append(']');
        } else {
            // Other values use their toString, so booleans and numbers appear bare; StringBuilder
            // writes a null as the text null.
            text.append(value);
        }
    }
}
