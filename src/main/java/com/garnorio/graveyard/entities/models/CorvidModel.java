/*
 * Gives GeckoLib one geometry file and one animation file for every corvid, and a texture picked
 * per entity from its species.
 */
package com.garnorio.graveyard.entities.models;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.CorvidEntity;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The corvids' model, shared by their species; each species has its own texture.
 */
public class CorvidModel extends GeoModel<CorvidEntity> {
    @Override
    public ResourceLocation getModelResource(CorvidEntity entity) {
        return Graveyard.id("geo/corvid.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CorvidEntity entity) {
        // The species name is lowercased with Locale.ROOT, so the path does not change with the
        // player's locale; a species named CROW gives textures/entity/crow.png.
        return Graveyard.id("textures/entity/" + entity.getSpecies().name().toLowerCase(Locale.ROOT) + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(CorvidEntity entity) {
        return Graveyard.id("animations/corvid.animation.json");
    }
}
