package com.garnorio.graveyard.entities.models;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.AnimatedCorruptedIllager;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The GeckoLib corrupted illagers' model, shared by their kinds; each kind has its own texture, named by its entity type.
 */
public class AnimatedCorruptedIllagerModel extends GeoModel<AnimatedCorruptedIllager> {
    @Override
    public ResourceLocation getModelResource(AnimatedCorruptedIllager entity) {
        return Graveyard.id("geo/corrupted_illager.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AnimatedCorruptedIllager entity) {
        return Graveyard.id("textures/entity/" + BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).m_135815_() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(AnimatedCorruptedIllager entity) {
        return Graveyard.id("animations/corrupted_illager.animation.json");
    }
}
