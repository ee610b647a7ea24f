/*
 * Exposes LevelRenderer's destructionProgress field, a map from long keys to sorted sets of
 * BlockDestructionProgress, through a generated getter reached by casting a LevelRenderer to this
 * interface.
 */
package com.garnorio.graveyard.mixin.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.util.SortedSet;

import net.minecraft.server.level.BlockDestructionProgress;
import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LevelRenderer.class)
public interface LevelRendererAccessor
{
	@Accessor("destructionProgress")
	Long2ObjectMap<SortedSet<BlockDestructionProgress>> graveyard$getDestructionProgress();
}
