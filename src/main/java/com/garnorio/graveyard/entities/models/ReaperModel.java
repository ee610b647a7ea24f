/*
 * Maps every reaper to fixed GeckoLib geometry, texture and animation files under the mod's
 * namespace, without reading the entity.
 */
package com.garnorio.graveyard.entities.models;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.ReaperEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The reaper's GeckoLib model.
 */
public class ReaperModel extends GeoModel<ReaperEntity> {
    @Override
    public ResourceLocation getModelResource(ReaperEntity entity) {
        return Graveyard.id("geo/reaper.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ReaperEntity entity) {
        return Graveyard.id("textures/entity/reaper.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ReaperEntity entity) {
        // This file must define animation.reaper.idle and animation.reaper.walk, the loops the
        // reaper's controller asks for.
        return Graveyard.id("animations/reaper.animation.json");
    }
}
