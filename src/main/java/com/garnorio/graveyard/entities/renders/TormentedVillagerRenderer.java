/*
 * Renders TormentedVillagerEntity through GeckoLib with TormentedVillagerModel, adds
 * TormentedVillagerEyes for a second pass drawn with a fixed eyes texture, and zeroes the dying
 * rotation. Its base pass uses RenderType.m_110473_ with the model's texture, unlike the m_110458_
 * choice CorvidRenderer makes.
 */
package com.garnorio.graveyard.entities.renders;

import com.garnorio.graveyard.entities.TormentedVillagerEntity;
import com.garnorio.graveyard.entities.models.TormentedVillagerModel;
import com.garnorio.graveyard.entities.renders.features.TormentedVillagerEyes;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TormentedVillagerRenderer extends GeoEntityRenderer<TormentedVillagerEntity> {
    public TormentedVillagerRenderer(EntityRendererProvider.Context context) {
        super(context, new TormentedVillagerModel());
        this.addRenderLayer(new TormentedVillagerEyes(this));
        this.f_114477_ = 0.4F;
    }

    @Override
    protected float getDeathMaxRotation(TormentedVillagerEntity entity) {
        return 0f;
    }

    /**
     * Only texture feeds the result; the buffer source and partial tick are unused.
     */
    @Override
    public RenderType getRenderType(TormentedVillagerEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
