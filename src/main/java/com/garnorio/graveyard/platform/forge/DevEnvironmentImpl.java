package com.garnorio.graveyard.platform.forge;

import net.minecraftforge.fml.loading.FMLLoader;

/**
 * Forge implementation of the development-environment check, via {@code FMLLoader}.
 */
public class DevEnvironmentImpl {
   public static boolean isDevelopment() {
      // The loader is asked on every call; nothing is cached here.
      return !FMLLoader.isProduction();
   }
}
