// Stand-in for Forge's ModifiableBiomeInfo: a biome's original info and the info its modifiers made of it.
package net.minecraftforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;

import org.jetbrains.annotations.Nullable;

public class ModifiableBiomeInfo {
    private final BiomeInfo original;
    private BiomeInfo modified;

    public ModifiableBiomeInfo(BiomeInfo original) {
        this.original = original;
    }

    public BiomeInfo get() {
        return modified == null ? original : modified;
    }

    /** The info the modifiers made, or null before they ran. */
    @Nullable
    public BiomeInfo getModifiedBiomeInfo() {
        return modified;
    }

    /** Runs every modifier in every phase over a copy of the original info; Forge's server start does this once. */
    public void applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers) {
        if (modified != null) {
            throw new IllegalStateException("Biome " + biome.m_203334_() + " already modified");
        }
        BiomeInfo.Builder builder = new BiomeInfo.Builder(original);
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            for (BiomeModifier modifier : modifiers) {
                modifier.modify(biome, phase, builder);
            }
        }
        modified = new BiomeInfo(builder.generation.m_255380_(), builder.spawns.m_48381_());
    }

    /**
     * Holds only generation and spawn settings; Forge's BiomeInfo also carries climate settings
     * and special effects, so modifiers here cannot change those.
     */
    public record BiomeInfo(BiomeGenerationSettings generationSettings, MobSpawnSettings mobSpawnSettings) {
        public static class Builder {
            private final BiomeGenerationSettings.PlainBuilder generation = new BiomeGenerationSettings.PlainBuilder();
            private final MobSpawnSettings.Builder spawns = new MobSpawnSettings.Builder();

            /**
             * Copies only each step's features and each category's spawners, not the carvers,
             * spawn costs or creature spawn probability that Forge's copy keeps.
             */
            Builder(BiomeInfo from) {
                for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
                    from.generationSettings().features(step).forEach(feature -> generation.m_255155_(step, feature));
                }
                for (MobCategory category : MobCategory.values()) {
                    from.mobSpawnSettings().m_151798_(category).forEach(spawn -> spawns.m_48376_(category, spawn));
                }
            }

            public BiomeGenerationSettings.PlainBuilder getGenerationSettings() {
                return generation;
            }

            public MobSpawnSettings.Builder getMobSpawnSettings() {
                return spawns;
            }
        }
    }
}
