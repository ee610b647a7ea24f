/*
 * Intercepts upgradeChunkTag at its head, only for a class_9172 whose field_48762 is
 * class_4284.field_26990, and hands the tag to EntityChunkUpgrade.upgradeWithoutGraveyardEntities
 * along with a callback into this instance's own method_56573. A non-null result becomes the
 * return value; null lets the original method run.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.util.EntityChunkUpgrade;

import net.minecraft.class_2487;
import net.minecraft.class_4284;
import net.minecraft.class_9172;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Upgrades entity chunk data while keeping Graveyard entities out of the data fixer.
 */
@Mixin(class_9172.class)
public abstract class EntityChunkUpgradeMixin
{
	@Shadow
	@Final
	private class_4284 field_48762;

	@Inject(method = "upgradeChunkTag(Lnet/minecraft/nbt/CompoundTag;I)Lnet/minecraft/nbt/CompoundTag;", at = @At("HEAD"), cancellable = true)
	private void graveyard$upgradeAroundModEntities(class_2487 chunkTag, int y, CallbackInfoReturnable<class_2487> cir)
	{
		// Any other field_48762 value falls through to the unmodified method.
		if (field_48762 != class_4284.field_26990)
			return;
		class_9172 self = (class_9172) (Object) this;
		// The callback upgrades whatever tag EntityChunkUpgrade passes it, with the same y as the
		// original call.
		class_2487 upgraded = EntityChunkUpgrade.upgradeWithoutGraveyardEntities(chunkTag, y, copy -> self.method_56573(copy, y));
		if (upgraded != null)
			cir.setReturnValue(upgraded);
	}
}
