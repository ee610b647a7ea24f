/*
 * Points GeckoLib at the ghoul's geometry, texture and animation files under the mod's namespace.
 * The geometry and animation files are shared, and only the texture is chosen per entity.
 */
package com.garnorio.graveyard.entities.models;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.GhoulEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The ghoul's model, shared by its variants; each variant has its own skin.
 */
public class BaseGhoulModel extends GeoModel<GhoulEntity> {
    @Override
    public ResourceLocation getModelResource(GhoulEntity entity) {
        return Graveyard.id("geo/ghoul.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GhoulEntity entity) {
        // The variant is appended directly after ghoul_skin, so a variant that prints as 2 reads
        // textures/entity/ghoul_skin2.png and needs that file.
        return Graveyard.id("textures/entity/ghoul_skin" + entity.getVariant() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(GhoulEntity entity) {
        return Graveyard.id("animations/ghoul.animation.json");
    }
}
