/*
 * Maps every nightmare to the same three fixed GeckoLib resources under the mod's namespace: its
 * geometry, its one texture and its animation file. None of the methods reads the entity argument,
 * so each nightmare looks and animates from identical files.
 */
package com.garnorio.graveyard.entities.models;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.NightmareEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The nightmare's GeckoLib model.
 */
public class NightmareModel extends GeoModel<NightmareEntity> {
    @Override
    public ResourceLocation getModelResource(NightmareEntity entity) {
        return Graveyard.id("geo/nightmare.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NightmareEntity entity) {
        return Graveyard.id("textures/entity/nightmare.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NightmareEntity entity) {
        return Graveyard.id("animations/nightmare.animation.json");
    }
}
