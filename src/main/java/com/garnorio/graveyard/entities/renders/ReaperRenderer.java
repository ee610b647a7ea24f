/*
 * Renders ReaperEntity through GeckoLib with ReaperModel and stacks ReaperEyesFeatureRenderer on
 * top of the base pass. It sets f_114477_ to 0.4F and keeps the dying body untilted by returning
 * zero from getDeathMaxRotation.
 */
package com.garnorio.graveyard.entities.renders;

import com.garnorio.graveyard.entities.ReaperEntity;
import com.garnorio.graveyard.entities.models.ReaperModel;
import com.garnorio.graveyard.entities.renders.features.ReaperEyesFeatureRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ReaperRenderer extends GeoEntityRenderer<ReaperEntity> {

    public ReaperRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ReaperModel());
        this.addRenderLayer(new ReaperEyesFeatureRenderer(this));
        this.f_114477_ = 0.4F;
    }

    @Override
    protected float getDeathMaxRotation(ReaperEntity entityLivingBaseIn) {
        return 0;
    }
}
