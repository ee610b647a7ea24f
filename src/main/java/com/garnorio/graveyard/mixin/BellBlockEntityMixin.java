/*
 * Runs at the end of a bell's onHit on the server and passes the bell's level and position to
 * TormentedVillagerEntity.onBellRung. A timestamp field kept on each bell spaces these scans by a
 * tick cooldown, and rings in non-server levels do nothing.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.entities.TormentedVillagerEntity;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BellBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Redeems tormented villagers when a bell is rung, at most once per scan cooldown.
 */
@Mixin(BellBlockEntity.class)
public abstract class BellBlockEntityMixin {
	private static final long SCAN_COOLDOWN_TICKS = 20;

	/**
	 * Starts at -2^62, far below any game time, so the first ring passes the check. Subtracting it
	 * from an ordinary game time cannot overflow.
	 */
	@Unique
	private long graveyard$lastScanTime = -4611686018427387904L;

	@Inject(method = "onHit", at = @At("TAIL"))
	private void graveyard$redeemTormentedVillagers(Direction direction, CallbackInfo callback) {
		BlockEntity bell = (BlockEntity)(Object)this;
		if (bell.m_58904_() instanceof ServerLevel world) {
			// Example: a ring at tick 100 records 100. A ring at tick 115 gives 15 < 20 and is
			// skipped, and a ring at tick 120 scans again.
			if (world.m_46467_() - graveyard$lastScanTime < SCAN_COOLDOWN_TICKS) {
				return;
			}
			graveyard$lastScanTime = world.m_46467_();
			TormentedVillagerEntity.onBellRung(world, bell.m_58899_());
		}
	}
}
