package com.garnorio.graveyard.platform.fabric;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Fabric implementation of the development-environment check, via {@code FabricLoader}.
 */
public class DevEnvironmentImpl {
   public static boolean isDevelopment() {
      // The loader is asked on every call; nothing is cached here.
      return FabricLoader.getInstance().isDevelopmentEnvironment();
   }
}
