/*
 * Supplies the config directory Path by forwarding through an @ExpectPlatform hook to
 * ConfigDirectoryImpl in the Forge package.
 */
package com.garnorio.graveyard.platform;

import com.garnorio.graveyard.platform.forge.ConfigDirectoryImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.nio.file.Path;

public class ConfigDirectory {

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static Path getConfigDirectory() {
        return ConfigDirectoryImpl.getConfigDirectory();
    }
}
