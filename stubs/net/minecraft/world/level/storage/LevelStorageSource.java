// Stand-in for Minecraft's LevelStorageSource: reads a saved world's level data as the game does when the world opens.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Dynamic;

public class LevelStorageSource {
    /** The world-gen settings (seed, dimensions...) a saved world opens with, read from its level data. */
    public static <T> Dynamic<T> readLevelData(Dynamic<T> levelData) {
        return m_245909_(levelData);
    }

    /** readWorldGenSettings */
    private static <T> Dynamic<T> m_245909_(Dynamic<T> levelData) {
        return new Dynamic<>(levelData.getOps(), levelData.getElement("WorldGenSettings").getOrThrow(false, error -> {
        }));
    }
}
