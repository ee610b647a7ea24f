package com.garnorio.graveyard.entities.renders;

import com.garnorio.graveyard.entities.AnimatedCorruptedIllager;
import com.garnorio.graveyard.entities.models.AnimatedCorruptedIllagerModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the animated corrupted illagers, the vindicator and the evoker.
 */
public class CorruptedIllagerRenderer extends GeoEntityRenderer<AnimatedCorruptedIllager> {
    public CorruptedIllagerRenderer(EntityRendererProvider.Context context) {
        super(context, new AnimatedCorruptedIllagerModel());
        this.f_114477_ = 0.4F;
    }

    /**
     * Zero keeps the body upright: the blow_apart animation plays the death.
     */
    @Override
    protected float getDeathMaxRotation(AnimatedCorruptedIllager entity) {
        return 0;
    }
}
