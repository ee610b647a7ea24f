/*
 * Adds two processor-driven tweaks to single-pool structure elements. After the element's jigsaw
 * blocks are gathered, the first PoolAliasProcessor in its processor list rewrites that list.
 * After its placement settings are built, a waterlogging-removal processor in the list turns off
 * keeping existing liquids. Both hooks do nothing when the processor-list holder check fails, and
 * each stops at the first matching processor.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.world.processors.PoolAliasProcessor;
import com.garnorio.graveyard.world.processors.RemoveWaterloggedCryptProcessor;
import com.garnorio.graveyard.world.processors.RemoveWaterloggedProcessor;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SinglePoolElement.class)
public abstract class SinglePoolElementMixin {

	/**
	 * The element's processor list, checked through its holder before the list is read.
	 */
	@Shadow @Final protected Holder<StructureProcessorList> f_210412_;

	@Inject(method = "getShuffledJigsawBlocks", at = @At("RETURN"), cancellable = true)
	private void graveyard$applyPoolAliases(StructureTemplateManager structureManager, BlockPos pos, Rotation rotation,
			RandomSource random, CallbackInfoReturnable<List<StructureTemplate.StructureBlockInfo>> callback) {
		// When the holder check fails, the jigsaw list from vanilla is returned unchanged.
		if (!this.f_210412_.m_203633_()) {
			return;
		}
		for (StructureProcessor processor : this.f_210412_.m_203334_().m_74425_()) {
			if (processor instanceof PoolAliasProcessor poolAliases) {
				// The vanilla list is passed in and the processor's result becomes the return
				// value. Any later alias processors are ignored.
				callback.setReturnValue(poolAliases.apply(callback.getReturnValue()));
				return;
			}
		}
	}

	// Elements using a waterlogging-removal processor don't keep liquids already in the world.
	@Inject(method = "getSettings", at = @At("RETURN"))
	private void graveyard$keepWorldWaterOut(Rotation rotation, BoundingBox boundingBox, boolean keepJigsaws,
			CallbackInfoReturnable<StructurePlaceSettings> callback) {
		if (!this.f_210412_.m_203633_()) {
			return;
		}
		for (StructureProcessor processor : this.f_210412_.m_203334_().m_74425_()) {
			if (processor instanceof RemoveWaterloggedProcessor || processor instanceof RemoveWaterloggedCryptProcessor) {
				// The settings object vanilla returned is changed in place, so no new return value
				// or cancellation is needed.
				callback.getReturnValue().m_163782_(false);
				return;
			}
		}
	}
}
