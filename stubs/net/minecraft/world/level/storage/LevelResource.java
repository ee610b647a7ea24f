// Stand-in for Minecraft's LevelResource: a path inside a world folder.
package net.minecraft.world.level.storage;

public record LevelResource(String path) {
    /** ROOT: the world folder itself */
    public static final LevelResource f_78182_ = new LevelResource(".");
}
