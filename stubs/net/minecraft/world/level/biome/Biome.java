// Stand-in for Minecraft's Biome, with Forge's modifiable info: its mob spawns and its features.
package net.minecraft.world.level.biome;

import net.minecraftforge.common.world.ModifiableBiomeInfo;

public class Biome {
    private final ModifiableBiomeInfo info;

    public Biome() {
        this(new MobSpawnSettings.Builder().m_48381_(), new BiomeGenerationSettings.PlainBuilder().m_255380_());
    }

    public Biome(MobSpawnSettings mobSettings, BiomeGenerationSettings generationSettings) {
        this.info = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(generationSettings, mobSettings));
    }

    /** modifiableBiomeInfo (Forge) */
    public ModifiableBiomeInfo modifiableBiomeInfo() {
        return info;
    }

    /** getMobSettings: as Forge's modifiers left them. */
    public MobSpawnSettings m_48963_() {
        return info.get().mobSpawnSettings();
    }

    /** getGenerationSettings: as Forge's modifiers left them. */
    public BiomeGenerationSettings m_47536_() {
        return info.get().generationSettings();
    }
}
