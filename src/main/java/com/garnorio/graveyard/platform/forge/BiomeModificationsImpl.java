package com.garnorio.graveyard.platform.forge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;

/**
 * Forge side of {@code BiomeModifications}: the additions asked for at start become biome
 * modifiers, which join each biome of their tag when a server is about to start.
 */
public final class BiomeModificationsImpl {
    /** The additions so far, each made into a modifier once the server's registries are known. */
    private static final List<Function<RegistryAccess, BiomeModifier>> ADDITIONS = new ArrayList<>();

    private BiomeModificationsImpl() {
    }

    public static void addMobSpawn(TagKey<Biome> biomeTag, MobCategory mobSpawnGroup, EntityType<?> entityType,
            int weight, int minGroupSize, int maxGroupSize) {
        MobSpawnSettings.SpawnerData spawn = new MobSpawnSettings.SpawnerData(entityType, weight, minGroupSize, maxGroupSize);
        ADDITIONS.add(registries -> (biome, phase, builder) -> {
            if (phase == BiomeModifier.Phase.ADD && biome.m_203656_(biomeTag)) {
                builder.getMobSpawnSettings().m_48376_(mobSpawnGroup, spawn);
            }
        });
    }

    public static void addPlacedFeature(TagKey<Biome> biomeTag, GenerationStep.Decoration generationStep,
            ResourceKey<PlacedFeature> placedFeature) {
        ADDITIONS.add(registries -> {
            Holder<PlacedFeature> feature = registries.m_175515_(Registries.f_256988_).m_246971_(placedFeature);
            return (biome, phase, builder) -> {
                if (phase == BiomeModifier.Phase.ADD && biome.m_203656_(biomeTag)) {
                    builder.getGenerationSettings().m_255155_(generationStep, feature);
                }
            };
        });
    }

    /** Applies the additions to every biome of the server about to start. */
    public static void apply(RegistryAccess registries) {
        List<BiomeModifier> modifiers = ADDITIONS.stream().map(addition -> addition.apply(registries)).toList();
        registries.m_175515_(Registries.f_256952_).m_203611_()
                .forEach(biome -> biome.m_203334_().modifiableBiomeInfo().applyBiomeModifiers(biome, modifiers));
    }
}
