/*
 * Checks how ConfigFiles.load treats the config file on disk, in a fresh temporary directory per
 * test. It covers writing defaults on first start, leaving a valid file alone, backing up and
 * rewriting a file with bad values, migrating a legacy file once, and refusing to touch unreadable
 * files. Messages go to a ConfigLog that records each one prefixed by its level, so tests can
 * assert which warnings and errors were raised. The expected file content is always
 * ConfigWriter.write of the values that load returns, so the writer's format is the reference.
 */
package com.garnorio.graveyard.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFilesTest {
    @TempDir
    Path dir;
    final List<String> log = new ArrayList<>();
    /**
     * Each line is stored as "info ", "warn " or "error " plus the message, which is what logged
     * matches on.
     */
    final ConfigLog sink = new ConfigLog() {
        public void info(String message) { log.add("info " + message); }
        public void warn(String message) { log.add("warn " + message); }
        public void error(String message) { log.add("error " + message); }
    };

    /**
     * True if any recorded line has the given level prefix and contains part anywhere.
     */
    private boolean logged(String level, String part) {
        return log.stream().anyMatch(line -> line.startsWith(level) && line.contains(part));
    }

    @Test
    void firstStartWritesDefaultsAndSecondLeavesThem() throws IOException {
        ConfigFiles.load(dir, sink);
        Path file = dir.resolve(ConfigFiles.FILE_NAME);
        assertEquals(ConfigWriter.write(ConfigValues.defaults()), Files.readString(file));
        // this version has no corrupted pillager to spawn
        assertTrue(Files.readString(file).contains("corrupted_evoker") && !Files.readString(file).contains("corrupted_pillager"));
        // The modified time is set to 0 so that any rewrite by the second load would show up as a
        // changed time.
        Files.setLastModifiedTime(file, FileTime.fromMillis(0));
        ConfigFiles.load(dir, sink);
        assertEquals(0, Files.getLastModifiedTime(file).toMillis());
        // Neither writing defaults nor reading them back logs anything.
        assertTrue(log.isEmpty(), log::toString);
    }

    @Test
    void outOfRangeValueIsBackedUpAndRewritten() throws IOException {
        Path file = dir.resolve(ConfigFiles.FILE_NAME);
        String text = "{ soundVolume: 7, chronicleToasts: false }";
        Files.writeString(file, text);
        ConfigValues values = ConfigFiles.load(dir, sink);
        // soundVolume 7 is out of range and reads back as 1.0, while the valid chronicleToasts
        // false is kept.
        assertEquals(1.0D, values.number("soundVolume", 0));
        assertFalse(values.flag("chronicleToasts", true));
        // The backup holds the exact original text, taken before the main file is rewritten.
        assertEquals(text, Files.readString(dir.resolve(ConfigFiles.FILE_NAME + ".bak")));
        assertEquals(ConfigWriter.write(values), Files.readString(file));
        assertTrue(logged("warn", "soundVolume"), log::toString);
    }

    @Test
    void legacyFileIsMigratedOnceAndLeftAlone() throws IOException {
        Path legacy = dir.resolve(ConfigFiles.LEGACY_FILE_NAME);
        String text = "{ booleanEntries: { chroniclePagesInLoot: false, gone: true },"
                + " corruptedChampionConfigEntries: { corrupted_champion: { isBloodCollectableEntity: [\"entity.minecraft.cow\"], bloodPerKill: 2 },"
                + " other_champion: {} },"
                + " structureConfigEntries: {} }";
        Files.writeString(legacy, text);
        ConfigValues values = ConfigFiles.load(dir, sink);
        assertFalse(values.flag("chroniclePagesInLoot", true));
        assertEquals(List.of("entity.minecraft.cow"), values.strings("behaviour.bloodCollectableEntities"));
        // The warning lists in one message every legacy key that maps to nothing in the new
        // format, in the order shown.
        assertTrue(logged("warn", "booleanEntries.gone, corruptedChampionConfigEntries.other_champion,"
                + " corruptedChampionConfigEntries.corrupted_champion.bloodPerKill, structureConfigEntries"), log::toString);
        // Migration reads the legacy file but leaves its text unchanged, and writes the new file
        // beside it.
        assertEquals(text, Files.readString(legacy));
        assertEquals(ConfigWriter.write(values), Files.readString(dir.resolve(ConfigFiles.FILE_NAME)));

        Files.writeString(legacy, "{ booleanEntries: { chroniclePagesInLoot: true } }");
        // Once the new file exists, the legacy file is no longer read, so changing it to true has
        // no effect.
        assertFalse(ConfigFiles.load(dir, sink).flag("chroniclePagesInLoot", true));
    }

    @Test
    void unreadableFilesAreLeftUntouched() throws IOException {
        Path file = dir.resolve(ConfigFiles.FILE_NAME);
        Files.writeString(file, "{ soundVolume: ");
        // A file that does not parse yields default values and is neither rewritten nor backed up.
        assertEquals(ConfigWriter.write(ConfigValues.defaults()), ConfigWriter.write(ConfigFiles.load(dir, sink)));
        assertEquals("{ soundVolume: ", Files.readString(file));
        assertTrue(logged("error", ConfigFiles.FILE_NAME), log::toString);

        Files.delete(file);
        // With no main file, a legacy file holding an array instead of an object logs an error and
        // no main file is created.
        Files.writeString(dir.resolve(ConfigFiles.LEGACY_FILE_NAME), "[1]");
        ConfigFiles.load(dir, sink);
        assertFalse(Files.exists(file));
        assertTrue(logged("error", ConfigFiles.LEGACY_FILE_NAME + ": The file does not hold a JSON object. The file is"), log::toString);
    }
}
