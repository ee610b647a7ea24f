// Stand-in for DataFixerUpper's JsonOps: the DynamicOps of Gson's JSON tree.
package com.mojang.serialization;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // A JSON boolean is not read as a number here, whereas DataFixerUpper's JsonOps reads true
        // and false as 1 and 0.
        return input instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber())
            : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isBoolean() ? DataResult.success(p.getAsBoolean())
            : DynamicOps.super.getBooleanValue(input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString())
            : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        return input instanceof JsonArray array ? DataResult.success(StreamSupport.stream(array.spliterator(), false))
            : DataResult.error(() -> "Not a json array: " + input);
    }

    @Override
    public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
        return input instanceof JsonObject object ? DataResult.success(new MapLike<>() {
            @Override
            public JsonElement get(String key) {
                return object.get(key);
            }

            @Override
            public Stream<String> keys() {
                return object.keySet().stream();
            }
        })
            : DataResult.error(() -> "Not a JSON object: " + input);
    }

    @Override
    public JsonElement set(JsonElement input, String key, JsonElement value) {
        // A non-object input makes getAsJsonObject throw here, whereas DataFixerUpper's set gives
        // the input back unchanged when it is not a map.
        JsonObject copy = input.getAsJsonObject().deepCopy();
        copy.add(key, value);
        return copy;
    }

    @Override
    public JsonElement remove(JsonElement input, String key) {
        if (!(input instanceof JsonObject object)) {
            return input;
        }
        JsonObject copy = object.deepCopy();
        copy.remove(key);
        return copy;
    }
}
