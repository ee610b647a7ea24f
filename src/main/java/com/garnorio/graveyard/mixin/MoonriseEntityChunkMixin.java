/*
 * Applies the same EntityChunkUpgrade.upgradeWithoutGraveyardEntities hook to Moonrise's static
 * convertEntityChunkCompoundTag. @Pseudo and require = 0 let the mixin load without error when
 * that class or method is absent, and remap = false keeps the target names exactly as written.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.util.EntityChunkUpgrade;

import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The same entity chunk upgrade for Moonrise's converter; optional, so it is skipped when Moonrise is absent.
 */
@Pseudo
@Mixin(targets = "ca.spottedleaf.moonrise.patches.chunk_system.ChunkSystemConverters", remap = false)
public abstract class MoonriseEntityChunkMixin
{
	/**
	 * Shadow of the target static method; mixin links calls to the real method, so this body never
	 * runs and the throw only gives the declaration a body.
	 */
	@Shadow(remap = false)
	public static class_2487 convertEntityChunkCompoundTag(class_2487 entityTag, class_3218 level)
	{
		throw new AssertionError();
	}

	@Inject(method = "convertEntityChunkCompoundTag", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void graveyard$upgradeAroundModEntities(class_2487 compound, class_3218 level, CallbackInfoReturnable<class_2487> cir)
	{
		// Passes -1 where the vanilla hook passes a y value, since this target's signature has
		// none; the callback runs convertEntityChunkCompoundTag on the tag it is given with the
		// same level.
		class_2487 upgraded = EntityChunkUpgrade.upgradeWithoutGraveyardEntities(
				compound, -1, chunkTag -> convertEntityChunkCompoundTag(chunkTag, level));
		if (upgraded != null)
			cir.setReturnValue(upgraded);
	}
}
