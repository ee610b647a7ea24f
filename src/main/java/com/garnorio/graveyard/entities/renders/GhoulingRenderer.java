package com.garnorio.graveyard.entities.renders;

import com.garnorio.graveyard.entities.GhoulingEntity;
import com.garnorio.graveyard.entities.models.GhoulingModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GhoulingRenderer extends GeoEntityRenderer<GhoulingEntity> {

    public GhoulingRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new GhoulingModel());
        // As wide as the ghoul, so its shadow is the ghoul's.
        this.f_114477_ = 0.7F;
    }
}
