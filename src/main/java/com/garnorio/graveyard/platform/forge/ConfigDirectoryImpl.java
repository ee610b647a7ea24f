package com.garnorio.graveyard.platform.forge;

import net.minecraftforge.fml.loading.FMLPaths;

import java.nio.file.Path;

/**
 * Forge implementation of the config folder lookup: the game's config folder.
 */
public class ConfigDirectoryImpl {
    public static Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }
}
