/*
 * Checks ConfigReader.read on config text: values are coerced to their limits, cross-field rules
 * are applied, unknown keys are dropped, and malformed input is flagged. Each result carries the
 * cleaned values plus lists of reset and dropped keys. Those lists are compared in full, so their
 * order is part of what is tested.
 */
package com.garnorio.graveyard.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigReaderTest {
    @Test
    void valuesAreCoercedToTheirLimits() {
        ConfigReader.Result result = ConfigReader.read("{ soundVolume: 3, chronicleToasts: false, crowsEatCrops: \"no\","
                + " hordes: { minDistance: -5 }, mobs: { crow: { spawn: { weight: 2.5, maxGroup: 4 } } },"
                + " behaviour: { bloodCollectableEntities: [\"a\", 1] } }");
        ConfigValues values = result.values();
        // soundVolume 3 is above its limit and reads as 1.0.
        assertEquals(1.0D, values.number("soundVolume", 0));
        assertFalse(values.flag("chronicleToasts", true));
        // A string where a flag belongs is reset, and the stored value is true even though the
        // lookup's fallback is false.
        assertTrue(values.flag("crowsEatCrops", false));
        assertEquals(0, values.integer("hordes.minDistance"));
        // A weight of 2.5 is not an integer and reads back as 10, while the valid maxGroup 4 is
        // kept.
        assertEquals(10, values.integer("mobs.crow.spawn.weight"));
        assertEquals(4, values.integer("mobs.crow.spawn.maxGroup"));
        // The number 1 inside the string list is removed and only "a" is kept.
        assertEquals(List.of("a"), values.strings("behaviour.bloodCollectableEntities"));
        // The reset list follows the reader's own key order, not the order of keys in the input
        // text.
        assertEquals(List.of("crowsEatCrops", "soundVolume", "mobs.crow.spawn.weight", "hordes.minDistance",
                "behaviour.bloodCollectableEntities"), result.reset());
    }

    @Test
    void rulesRaiseLowerBounds() {
        ConfigReader.Result result = ConfigReader.read("{ mobs: { ghoul: { spawn: { weight: 5, minGroup: 0, maxGroup: 0 } },"
                + " crow: { spawn: { weight: 0, minGroup: 0, maxGroup: 0 } } },"
                + " hordes: { minDistance: 100, maxDistance: 50 }, behaviour: { namelessHangedOffers: { min: 4, max: 2 } } }");
        ConfigValues values = result.values();
        // With ghoul weight 5, a minGroup of 0 is raised to 1, and maxGroup is then raised to
        // match the new minGroup.
        assertEquals(1, values.integer("mobs.ghoul.spawn.minGroup"));
        assertEquals(1, values.integer("mobs.ghoul.spawn.maxGroup"));
        // With crow weight 0, a minGroup of 0 stays allowed, and nothing for crow appears in the
        // reset list.
        assertEquals(0, values.integer("mobs.crow.spawn.minGroup"));
        // maxDistance 50 is raised to minDistance 100, and the offers max 2 is raised to min 4.
        assertEquals(100, values.integer("hordes.maxDistance"));
        assertEquals(4, values.integer("behaviour.namelessHangedOffers.max"));
        assertEquals(List.of("mobs.ghoul.spawn.minGroup", "mobs.ghoul.spawn.maxGroup", "hordes.maxDistance",
                "behaviour.namelessHangedOffers.max"), result.reset());
    }

    @Test
    void unknownKeysAreDroppedAndFlatSectionsReset() {
        ConfigReader.Result result = ConfigReader.read("{ foo: 1, mobs: { dragon: {}, crow: { bar: 2 } }, hordes: 5 }");
        // Dropped keys are listed as full dotted paths, nested ones before the top-level foo.
        assertEquals(List.of("mobs.crow.bar", "mobs.dragon", "foo"), result.dropped());
        // hordes given as a number instead of a section is reset as a whole.
        assertEquals(List.of("hordes"), result.reset());
        assertFalse(ConfigWriter.write(result.values()).contains("foo"));
    }

    @Test
    void trailingContentIsNotedAndNonObjectsFail() {
        // A leading byte order mark is accepted; only the first object is read and its values are
        // kept, while the second object is reported as trailing content.
        ConfigReader.Result result = ConfigReader.read("\uFEFF{ chronicleToasts: false } { x: 1 }");
        assertTrue(result.hasTrailingContent());
        assertFalse(result.values().flag("chronicleToasts", true));
        // Trailing whitespace alone is not a problem, but a top-level array makes the read fail.
        assertFalse(ConfigReader.read("{}\n  ").hasProblems());
        assertTrue(ConfigReader.read("[1]").failed());
    }
}
