/*
 * Collects biome additions as closures in a static list and applies them all through one Forge
 * biome modifier, Additions, whose codec is registered under the name additions. addMobSpawn and
 * addPlacedFeature only queue work; no biome changes until Forge calls Additions.modify, which
 * runs every queued closure, in the order added, for each biome in the ADD phase. A call made
 * after Forge has applied the modifier has no effect.
 */
package com.garnorio.graveyard.platform.forge;

import com.garnorio.graveyard.Graveyard;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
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
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Forge side of {@code BiomeModifications}: the additions asked for at start make up one biome
 * modifier, {@link Additions}, which Forge applies to each biome as a server is about to start
 * (named by data/graveyard/forge/biome_modifier/additions.json).
 */
public final class BiomeModificationsImpl {
    public static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, Graveyard.MOD_ID);

    /** The additions so far, each run over every biome in the modifier's ADD phase. */
    private static final List<BiConsumer<Holder<Biome>, ModifiableBiomeInfo.BiomeInfo.Builder>> ADDITIONS = new ArrayList<>();

    static {
        // Registers the codec, not a modifier instance; the JSON file names this codec, and Forge
        // decodes it into the one Additions value.
        BIOME_MODIFIER_SERIALIZERS.register("additions", () -> Additions.CODEC);
    }

    private BiomeModificationsImpl() {
    }

    /**
     * The spawn entry is built once here and the same instance goes into every matching biome; the
     * tag test waits until modify time.
     */
    public static void addMobSpawn(TagKey<Biome> biomeTag, MobCategory mobSpawnGroup, EntityType<?> entityType,
            int weight, int minGroupSize, int maxGroupSize) {
        MobSpawnSettings.SpawnerData spawn = new MobSpawnSettings.SpawnerData(entityType, weight, minGroupSize, maxGroupSize);
        ADDITIONS.add((biome, builder) -> {
            if (biome.m_203656_(biomeTag)) {
                builder.getMobSpawnSettings().m_48376_(mobSpawnGroup, spawn);
            }
        });
    }

    /**
     * The placed feature is looked up only when a biome matches, from the running server's
     * registry access, so this requires a server present while the modifier is applied.
     */
    public static void addPlacedFeature(TagKey<Biome> biomeTag, GenerationStep.Decoration generationStep,
            ResourceKey<PlacedFeature> placedFeature) {
        ADDITIONS.add((biome, builder) -> {
            if (biome.m_203656_(biomeTag)) {
                builder.getGenerationSettings().m_255155_(generationStep, ServerLifecycleHooks.getCurrentServer().m_206579_()
                        .m_175515_(Registries.f_256988_).m_246971_(placedFeature));
            }
        });
    }

    /** The mod's one biome modifier: the additions, in the ADD phase. */
    public static final class Additions implements BiomeModifier {
        /**
         * Codec.unit decodes any input to this single instance and encodes nothing, so the JSON
         * naming the modifier needs only its type.
         */
        public static final Codec<Additions> CODEC = Codec.unit(new Additions());

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // Other phases are skipped, so each addition runs once per biome.
            if (phase == Phase.ADD) {
                ADDITIONS.forEach(addition -> addition.accept(biome, builder));
            }
        }

        @Override
        public Codec<? extends BiomeModifier> codec() {
            return CODEC;
        }
    }
}
