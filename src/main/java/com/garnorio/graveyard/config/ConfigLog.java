package com.garnorio.graveyard.config;

/**
 * Sink for the events the config load finds.
 * <p>
 * The config code reports through this interface instead of a logger.
 * </p>
 */
public interface ConfigLog {
    /** Something that happened regularly and needs no attention. */
    void info(String message);

    /** A problem that does not stop the config from loading. */
    void warn(String message);

    /** A problem that prevented reading or writing a file. */
    void error(String message);
}
