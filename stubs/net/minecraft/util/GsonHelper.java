// Stand-in for Minecraft's GsonHelper: typed reads of JSON object members.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /** getAsJsonArray: the member must be an array */
    public static JsonArray m_13933_(JsonObject json, String key) {
        if (json.get(key) instanceof JsonArray array) {
            return array;
        }
        throw new JsonSyntaxException("Expected " + key + " to be a JsonArray");
    }

    /** getAsInt, with a fallback when the member is missing */
    public static int m_13824_(JsonObject json, String key, int fallback) {
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }

    /** getAsString, with a fallback when the member is missing */
    public static String m_13851_(JsonObject json, String key, String fallback) {
        return json.has(key) ? json.get(key).getAsString() : fallback;
    }
}
