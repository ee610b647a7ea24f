/*
 * Hooks onlyOpCanSetNbt at its start and forces the result to true when the block entity's type is
 * the registered gravestone block entity type; for any other type the callback sets nothing and
 * the original method runs.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.init.TGBlockEntities;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Only operators may set NBT data on gravestone block entities.
 */
@Mixin(BlockEntity.class)
public abstract class BlockEntityMixin
{
	@Inject(method = "onlyOpCanSetNbt", at = @At("HEAD"), cancellable = true)
	private void graveyard$gravestoneIsOpOnly(CallbackInfoReturnable<Boolean> info)
	{
		if (((BlockEntity) (Object) this).m_58903_() == TGBlockEntities.GRAVESTONE_BLOCK_ENTITY.get())
			info.setReturnValue(true);
	}
}
