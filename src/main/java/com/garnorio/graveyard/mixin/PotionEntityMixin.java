/*
 * When a thrown potion douses fire at a block position, passes the projectile's level, that
 * position and a value read from the projectile to SmolderingWood.extinguish.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.blocks.SmolderingWood;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownPotion;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ThrownPotion.class)
public abstract class PotionEntityMixin {

    @Inject(method = "dowseFire", at = @At("HEAD"))
    private void graveyard$extinguishSmoldering(BlockPos pos, CallbackInfo info) {
        Projectile self = (Projectile)(Object)this;
        // Injected at HEAD without cancelling, so vanilla's own dousing at the same position still
        // follows.
        SmolderingWood.extinguish(self.m_9236_(), pos, self.m_19749_());
    }
}
