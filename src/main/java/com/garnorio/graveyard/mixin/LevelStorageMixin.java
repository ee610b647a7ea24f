/*
 * Rewrites the level data given to readWorldGenSettings so that the graveyard:past entry is
 * removed from the saved dimensions map before vanilla parses it.
 */
package com.garnorio.graveyard.mixin;

import com.mojang.serialization.Dynamic;

import net.minecraft.world.level.storage.LevelStorageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LevelStorageSource.class)
public abstract class LevelStorageMixin {

	/**
	 * argsOnly with ordinal 0 targets the first Dynamic parameter. If WorldGenSettings or
	 * dimensions is missing, Dynamic.update leaves the data as it was.
	 */
	@ModifyVariable(method = "readWorldGenSettings", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private static Dynamic<?> graveyard$dropPastDimension(Dynamic<?> levelData) {
		// Strips the past dimension from the saved world-gen settings before they are read.
		return levelData.update("WorldGenSettings", settings ->
				settings.update("dimensions", dimensions -> dimensions.remove("graveyard:past"))
		);
	}
}
