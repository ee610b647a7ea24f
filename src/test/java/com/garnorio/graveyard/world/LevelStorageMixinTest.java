/*
 * Checks that reading level data drops a graveyard:past entry from the saved dimensions and leaves
 * data without one as it was. read wraps a JSON document in a Dynamic for
 * LevelStorageSource.readLevelData and returns the JSON value it produces.
 */
package com.garnorio.graveyard.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import net.minecraft.world.level.storage.LevelStorageSource;

import org.junit.jupiter.api.Test;

class LevelStorageMixinTest {
    private static JsonElement read(String levelData) {
        return LevelStorageSource.readLevelData(new Dynamic<>(JsonOps.INSTANCE, JsonParser.parseString(levelData))).getValue();
    }

    @Test
    void anOldWorldOpensWithoutThePastDimension() {
        // The string leaves the dimensions object open. The first input adds the graveyard:past
        // entry inside it before closing it, and the second closes it directly.
        String dimensions = "{\"minecraft:overworld\": {\"type\": \"minecraft:overworld\"}, \"minecraft:the_nether\": {}";
        // The expected value is the contents of WorldGenSettings, without that wrapper.
        assertEquals(JsonParser.parseString("{\"seed\": 7, \"dimensions\": " + dimensions + "}}"),
                read("{\"WorldGenSettings\": {\"seed\": 7, \"dimensions\": " + dimensions + ", \"graveyard:past\": {}}}}"));
        assertEquals(JsonParser.parseString("{\"seed\": 7, \"dimensions\": " + dimensions + "}}"),
                read("{\"WorldGenSettings\": {\"seed\": 7, \"dimensions\": " + dimensions + "}}}"));
    }
}
