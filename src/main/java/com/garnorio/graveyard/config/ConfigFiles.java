package com.garnorio.graveyard.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * File level work for the config. Covers the current file, the migration of the v3 file,
 * the atomic write and the backup.
 * <p>
 * The v3 file {@code the-graveyard-3.0-config.json5} is read a single time, to create the
 * current file. After that it is left as it is, never written to, and is not used again.
 * A failed reading of the v3 file leaves it untouched, creates no current file and uses
 * defaults for this run.
 * </p>
 */
public final class ConfigFiles {
    /** The current user file. */
    public static final String FILE_NAME = "graveyard.json5";

    /** The file of the 3.0 line. It is only ever read, and only to create the current file. */
    public static final String LEGACY_FILE_NAME = "the-graveyard-3.0-config.json5";

    /** Problems are listed by their first names. The rest only counts. */
    private static final int MAX_LISTED = 10;

    private ConfigFiles() {
    }

    /**
     * Reads the state of {@code directory} and returns the values to use. Never throws.
     */
    public static ConfigValues load(Path directory, ConfigLog log) {
        try {
            Path current = directory.resolve(FILE_NAME);
            Path legacy = directory.resolve(LEGACY_FILE_NAME);
            // A leftover temporary from an interrupted write is removed before any reading.
            // Failing to remove it only warns.
            deleteTemporary(directory, log);

            // Once the current file exists it always wins; the v3 file is then only named in
            // messages.
            if (Files.exists(current)) {
                return loadCurrent(directory, current, Files.exists(legacy), log);
            }
            if (Files.exists(legacy)) {
                return migrate(directory, current, legacy, log);
            }
            ConfigValues values = ConfigValues.defaults();
            // With neither file present, the defaults are written so the next start finds a
            // current file.
            write(directory, current, values, log);
            return values;
        } catch (IOException | RuntimeException exception) {
            log.error("Could not load the config: " + exception);
            log.info("Using default values.");
            return ConfigValues.defaults();
        }
    }

    /** Reads {@code graveyard.json5}. The v3 file is not used from here on. */
    private static ConfigValues loadCurrent(Path directory, Path current, boolean legacyExists, ConfigLog log) throws IOException {
        String text = Files.readString(current, StandardCharsets.UTF_8);
        ConfigReader.Result result = ConfigReader.read(text);
        if (result.failed()) {
            reportUnreadable(result.failure(), legacyExists, log);
            // Nothing is written, so the unreadable file stays for the user to repair. The values
            // here are the defaults.
            return result.values();
        }

        // A file already in the written shape is left alone.
        String rewritten = ConfigWriter.write(result.values());
        // A CRLF file that matches the written text apart from line ends counts as unchanged and
        // is not rewritten.
        if (rewritten.equals(normalizeLineEnds(text))) {
            return result.values();
        }

        // A file with problems is copied before it is rewritten, so the rejected values
        // can still be looked up.
        if (result.hasProblems()) {
            backup(directory, text, log);
            reportProblems(FILE_NAME, result, false, log);
        }
        // A failed write is only logged; the values read are still used.
        write(directory, current, result.values(), log);
        return result.values();
    }

    /** Reads the v3 file once, to create the current file, then leaves it untouched. */
    private static ConfigValues migrate(Path directory, Path current, Path legacy, ConfigLog log) throws IOException {
        String text = Files.readString(legacy, StandardCharsets.UTF_8);
        ConfigReader.Result result = LegacyMigration.migrate(text);
        // No current file is written, so the next start tries the migration again.
        if (result.failed()) {
            log.error("Could not read " + LEGACY_FILE_NAME + ": " + result.failure()
                    + ". The file is left unchanged and not used. Using default values.");
            return result.values();
        }

        log.info("Reading " + LEGACY_FILE_NAME + " once to create " + FILE_NAME + ". The old file stays as it is.");
        // legacy is true because the v3 file is never rewritten. Its unknown keys are ignored, not
        // removed.
        reportProblems(LEGACY_FILE_NAME, result, true, log);
        write(directory, current, result.values(), log);
        return result.values();
    }

    /**
     * Writes to a temporary file and replaces the config with it. The file is never left
     * half written. A failure is logged and leaves the file untouched.
     */
    private static void write(Path directory, Path target, ConfigValues values, ConfigLog log) {
        try {
            Files.createDirectories(directory);
            // The temporary sits in the target's directory, so the move does not cross file
            // systems.
            Path temporary = directory.resolve(FILE_NAME + ".tmp");
            Files.writeString(temporary, ConfigWriter.write(values), StandardCharsets.UTF_8);
            move(temporary, target);
        } catch (IOException exception) {
            // The partial temporary is removed so a failed write leaves only the old file.
            deleteQuietly(directory.resolve(FILE_NAME + ".tmp"));
            log.error("Could not write " + FILE_NAME + ": " + exception);
            log.info("Using the values in memory.");
        }
    }

    /** Removes a temporary file left by an earlier write. */
    private static void deleteTemporary(Path directory, ConfigLog log) {
        try {
            Files.deleteIfExists(directory.resolve(FILE_NAME + ".tmp"));
        } catch (IOException exception) {
            log.warn("Could not delete " + FILE_NAME + ".tmp: " + exception);
        }
    }

    private static void deleteQuietly(Path file) {
        try {
            Files.deleteIfExists(file);
        } catch (IOException ignored) {
        }
    }

    /** Copies the current state before it is overwritten. */
    private static void backup(Path directory, String text, ConfigLog log) {
        try {
            // Each backup replaces the previous .bak.
            Files.writeString(directory.resolve(FILE_NAME + ".bak"), text, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            // Losing the copy must not also lose the value fix below.
            log.warn("Could not write the backup of " + FILE_NAME + ": " + exception);
        }
    }

    /**
     * Replaces the target file in one step. An atomic move is requested first. The move is
     * repeated without atomicity only when the file system does not offer it.
     */
    private static void move(Path temporary, Path target) throws IOException {
        try {
            Files.move(temporary, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException exception) {
            // Only a missing atomic move falls back here. Any other IOException reaches write and
            // is logged there.
            Files.move(temporary, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void reportUnreadable(String cause, boolean legacyExists, ConfigLog log) {
        log.error("Could not read " + FILE_NAME + ": " + cause);
        log.warn("The file " + FILE_NAME + " is left unchanged and not used.");
        if (legacyExists) {
            log.info("Using default values. Delete " + FILE_NAME
                    + " to read " + LEGACY_FILE_NAME + " again. Delete or rename both files to get the default values.");
        } else {
            log.info("Using default values. If this problem persists, delete the file " + FILE_NAME + " and try again.");
        }
    }

    private static void reportProblems(String fileName, ConfigReader.Result result, boolean legacy, ConfigLog log) {
        if (!result.reset().isEmpty()) {
            log.warn("These values in " + fileName + " were not valid and use a default or a limit: " + listed(result.reset()));
        }
        if (!result.dropped().isEmpty()) {
            String effect = legacy ? "are unknown and are not used: " : "are unknown and are removed: ";
            log.warn("These keys in " + fileName + " " + effect + listed(result.dropped()));
        }
        if (result.hasTrailingContent()) {
            log.warn("The file " + fileName + " holds content after the first object. The content is removed.");
        }
    }

    private static String listed(List<String> names) {
        if (names.size() <= MAX_LISTED) {
            return String.join(", ", names);
        }
        // With 13 names this lists the first 10 followed by "and 3 more".
        return String.join(", ", names.subList(0, MAX_LISTED)) + " and " + (names.size() - MAX_LISTED) + " more";
    }

    /** CRLF and LF count as the same content. */
    private static String normalizeLineEnds(String text) {
        return text.replace("\r\n", "\n");
    }
}
