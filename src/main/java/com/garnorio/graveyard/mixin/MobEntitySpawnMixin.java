/*
 * Applies MobSpawnGate to mob spawning in two places. checkSpawnRules is forced to return false
 * when the gate blocks the mob type for the spawn reason, or when the position lies in a forbidden
 * biome. finalizeSpawn discards mobs placed by structures or spawners that the gate blocks.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.entities.MobSpawnGate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public abstract class MobEntitySpawnMixin {
	@Inject(method = "checkSpawnRules(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/world/entity/MobSpawnType;)Z", at = @At("HEAD"), cancellable = true)
	private void graveyard$gateAutomaticSpawn(LevelAccessor world, MobSpawnType spawnReason,
			CallbackInfoReturnable<Boolean> callback) {
		Mob mob = (Mob)(Object)this;
		// Either test is enough to reject the spawn. Both receive the mob's type and the spawn
		// reason, and the biome test also gets the level and the mob's block position.
		if (MobSpawnGate.blocks(mob.m_6095_(), spawnReason)
				|| MobSpawnGate.inForbiddenBiome(world, mob.m_20183_(), mob.m_6095_(), spawnReason)) {
			// Setting the return value at HEAD cancels the method, so the vanilla spawn rules are
			// not consulted at all.
			callback.setReturnValue(false);
		}
	}

	@Inject(method = "finalizeSpawn", at = @At("HEAD"))
	private void graveyard$discardGatedStructureMob(ServerLevelAccessor world, DifficultyInstance difficulty,
			MobSpawnType spawnReason, @Nullable SpawnGroupData entityData, @Nullable CompoundTag entityNbt,
			CallbackInfoReturnable<SpawnGroupData> callback) {
		Mob mob = (Mob)(Object)this;
		// Only STRUCTURE and SPAWNER reasons are checked here, and only against the type gate, not
		// the biome test.
		if ((spawnReason == MobSpawnType.STRUCTURE || spawnReason == MobSpawnType.SPAWNER)
				&& MobSpawnGate.blocks(mob.m_6095_(), spawnReason)) {
			// The injection does not cancel, so the rest of finalizeSpawn still runs on the mob
			// after this call.
			mob.m_146870_();
		}
	}
}
