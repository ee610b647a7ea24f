/*
 * Answers the development-environment check by delegating through an @ExpectPlatform hook to
 * DevEnvironmentImpl in the Forge package.
 */
package com.garnorio.graveyard.platform;

import com.garnorio.graveyard.platform.forge.DevEnvironmentImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

public class DevEnvironment {

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean isDevelopment() {
        return DevEnvironmentImpl.isDevelopment();
    }
}
