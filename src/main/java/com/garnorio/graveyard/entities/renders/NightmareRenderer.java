/*
 * Renders NightmareEntity through GeckoLib with NightmareModel and no extra layers, only setting
 * f_114477_ to 0.4F and removing the rotation applied while the entity dies.
 */
package com.garnorio.graveyard.entities.renders;

import com.garnorio.graveyard.entities.NightmareEntity;
import com.garnorio.graveyard.entities.models.NightmareModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NightmareRenderer extends GeoEntityRenderer<NightmareEntity> {

    public NightmareRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new NightmareModel());
        this.f_114477_ = 0.4F;
    }

    @Override
    protected float getDeathMaxRotation(NightmareEntity entityLivingBaseIn) {
        return 0;
    }
}
