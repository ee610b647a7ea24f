/*
 * Gives common code loader-neutral calls for adding a mob spawn entry or a placed feature to
 * biomes selected by a tag. Each method is an Architectury @ExpectPlatform hook. Its body forwards
 * the arguments unchanged to the same-named method of BiomeModificationsImpl in the Forge package,
 * so callers never import loader classes. Weight and group sizes pass through here without any
 * check.
 */
package com.garnorio.graveyard.platform;

import com.garnorio.graveyard.platform.forge.BiomeModificationsImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeModifications {

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static void addMobSpawn(
            TagKey<Biome> biomeTag,
            MobCategory mobSpawnGroup,
            EntityType<?> entityType,
            int weight,
            int minGroupSize,
            int maxGroupSize) {
        BiomeModificationsImpl.addMobSpawn(biomeTag, mobSpawnGroup, entityType, weight, minGroupSize, maxGroupSize);
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static void addPlacedFeature(
            TagKey<Biome> biomeTag,
            GenerationStep.Decoration generationStep,
            ResourceKey<PlacedFeature> placedFeature) {
        BiomeModificationsImpl.addPlacedFeature(biomeTag, generationStep, placedFeature);
    }
}
