/*
 * Draws a GravestoneSignRenderState. method_70903 binds this renderer to that state type, and
 * method_70905 applies class_308.class_11274.field_60026 through the client's method_71114, shifts
 * the pose down, gets a vertex consumer for the state's block from
 * GravestoneBlockEntityRenderer.getConsumer, and renders the state's model with that consumer.
 */
package com.garnorio.graveyard.gui;

import com.garnorio.graveyard.blockentities.renders.GravestoneBlockEntityRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11239;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

@Environment(EnvType.CLIENT)
public class GravestoneSignRenderer extends class_11239<GravestoneSignRenderState>
{
	public GravestoneSignRenderer(class_4597.class_4598 bufferSource)
	{
		super(bufferSource);
	}

	@Override
	public Class<GravestoneSignRenderState> method_70903()
	{
		return GravestoneSignRenderState.class;
	}

	@Override
	protected void method_70905(GravestoneSignRenderState state, class_4587 poseStack)
	{
		class_310.method_1551().field_1773.method_71114()
				.method_71034(class_308.class_11274.field_60026);
		// Moves the model down by 0.75 on the y axis; the shift is applied to the given poseStack,
		// so the model render below is drawn with it.
		poseStack.method_46416(0, -0.75f, 0);
		class_4588 consumer = GravestoneBlockEntityRenderer.getConsumer(field_59933, state.block());
		state.model().method_60879(poseStack, consumer, 15728880, class_4608.field_21444);
	}

	@Override
	protected String method_70906()
	{
		// A fixed text label for this renderer.
		return "graveyard gravestone sign";
	}
}
