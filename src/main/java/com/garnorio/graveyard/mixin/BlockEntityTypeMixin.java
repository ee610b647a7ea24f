package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.init.TGBlockEntities;

import net.minecraft.world.level.block.entity.BlockEntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Only operators may set NBT data on gravestone block entities.
 */
@Mixin(BlockEntityType.class)
public abstract class BlockEntityTypeMixin
{
	/**
	 * Runs before the vanilla check and forces true for the gravestone type only. Every other type
	 * keeps the vanilla answer.
	 */
	@Inject(method = "onlyOpCanSetNbt", at = @At("HEAD"), cancellable = true)
	private void graveyard$gravestoneIsOpOnly(CallbackInfoReturnable<Boolean> info)
	{
		if ((Object) this == TGBlockEntities.GRAVESTONE_BLOCK_ENTITY.get())
			info.setReturnValue(true);
	}
}
