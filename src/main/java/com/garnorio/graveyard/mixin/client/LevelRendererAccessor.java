package com.garnorio.graveyard.mixin.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.util.SortedSet;

import net.minecraft.class_3191;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_761.class)
public interface LevelRendererAccessor
{
	/**
	 * Direct access to the renderer's private destructionProgress map.
	 */
	@Accessor("destructionProgress")
	Long2ObjectMap<SortedSet<class_3191>> graveyard$getDestructionProgress();
}
