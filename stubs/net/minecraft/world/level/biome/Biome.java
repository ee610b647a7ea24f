// Stand-in for Minecraft's Biome, with Forge's modifiable info: its mob spawns and its features.
package net.minecraft.world.level.biome;

import net.minecraftforge.common.world.ModifiableBiomeInfo;

public class Biome {
    private final ModifiableBiomeInfo info;

    /** A biome with no features and no mobs of its own. */
    public Biome() {
        this.info = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(
                new BiomeGenerationSettings.PlainBuilder().m_255380_(), new MobSpawnSettings.Builder().m_48381_()));
    }

    /** modifiableBiomeInfo (Forge) */
    public ModifiableBiomeInfo modifiableBiomeInfo() {
        return info;
    }

    /** getMobSettings: as Forge's modifiers left them. */
    public MobSpawnSettings m_48963_() {
        return info.get().mobSpawnSettings();
    }
}
