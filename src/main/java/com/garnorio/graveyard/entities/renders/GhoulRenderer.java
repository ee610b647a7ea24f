/*
 * Renders GhoulEntity through GeckoLib with BaseGhoulModel and adds the GhoulEyes layer, which
 * redraws the model from a texture picked by variant. It sets f_114477_ to 0.7F, the largest value
 * among these renderers, and returns zero from getDeathMaxRotation.
 */
package com.garnorio.graveyard.entities.renders;

import com.garnorio.graveyard.entities.GhoulEntity;
import com.garnorio.graveyard.entities.models.BaseGhoulModel;
import com.garnorio.graveyard.entities.renders.features.GhoulEyes;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GhoulRenderer extends GeoEntityRenderer<GhoulEntity> {

    public GhoulRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BaseGhoulModel());
        this.f_114477_ = 0.7F;
        this.addRenderLayer(new GhoulEyes(this));
    }

    @Override
    protected float getDeathMaxRotation(GhoulEntity entityLivingBaseIn) {
        return 0;
    }
}
