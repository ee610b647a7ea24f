/*
 * Maps every ghouling to the same three fixed GeckoLib resources under the mod's namespace: its
 * geometry, its single texture and its animation file. The entity argument is never read, so all
 * ghoulings share one model, one skin and one set of animations.
 */
package com.garnorio.graveyard.entities.models;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.GhoulingEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The ghouling's GeckoLib model.
 */
public class GhoulingModel extends GeoModel<GhoulingEntity> {
    @Override
    public ResourceLocation getModelResource(GhoulingEntity entity) {
        return Graveyard.id("geo/ghouling.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GhoulingEntity entity) {
        return Graveyard.id("textures/entity/ghouling.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GhoulingEntity entity) {
        return Graveyard.id("animations/ghouling.animation.json");
    }
}
