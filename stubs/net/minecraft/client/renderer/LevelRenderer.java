// Stand-in for Minecraft's LevelRenderer: keeps the block breaking progress it would draw.
package net.minecraft.client.renderer;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.SortedSet;

import net.minecraft.server.level.BlockDestructionProgress;

public class LevelRenderer {
    /** destructionProgress */
    private final Long2ObjectMap<SortedSet<BlockDestructionProgress>> f_109409_ = new Long2ObjectOpenHashMap<>();
}
