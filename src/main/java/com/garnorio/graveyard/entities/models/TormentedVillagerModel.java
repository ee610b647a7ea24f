/*
 * Maps every tormented villager to fixed GeckoLib geometry, texture and animation files under the
 * mod's namespace, without reading the entity.
 */
package com.garnorio.graveyard.entities.models;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.TormentedVillagerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The tormented villager's GeckoLib model.
 */
public class TormentedVillagerModel extends GeoModel<TormentedVillagerEntity> {
    @Override
    public ResourceLocation getModelResource(TormentedVillagerEntity entity) {
        return Graveyard.id("geo/tormented_villager.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TormentedVillagerEntity entity) {
        return Graveyard.id("textures/entity/tormented_villager.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TormentedVillagerEntity entity) {
        // This file must define animation.tormented_villager.idle and
        // animation.tormented_villager.walk, the loops the entity's controller requests.
        return Graveyard.id("animations/tormented_villager.animation.json");
    }
}
