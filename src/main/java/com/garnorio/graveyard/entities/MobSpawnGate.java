package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.config.ConfigSchema;
import com.garnorio.graveyard.config.ConfigValues;
import com.garnorio.graveyard.platform.BiomeModifications;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * The config's say over the spawns of the mod's mobs: {@code mobs.<id>.enabled} turns their
 * spawns off, {@code mobs.<id>.spawn.forbiddenBiomes} keeps natural spawns out of biomes, and
 * {@code mobs.<id>.spawn.*} adds them to the biomes of their tag {@code graveyard:<id>_spawns}.
 */
public final class MobSpawnGate {
    /** The spawns that happen on their own; spawn eggs, commands and the like are never refused. */
    private static final Set<MobSpawnType> AUTOMATIC = EnumSet.of(MobSpawnType.NATURAL,
            MobSpawnType.CHUNK_GENERATION, MobSpawnType.STRUCTURE, MobSpawnType.SPAWNER, MobSpawnType.PATROL);

    private MobSpawnGate() {
    }

    /** Whether the config has turned off this automatic spawn of one of the mod's mobs. */
    public static boolean blocks(EntityType<?> type, MobSpawnType reason) {
        String id = mobId(type);
        return id != null && AUTOMATIC.contains(reason) && !Graveyard.getConfig().flag("mobs." + id + ".enabled", true);
    }

    /** Whether a natural spawn of one of the mod's mobs lands in a biome its config forbids. */
    public static boolean inForbiddenBiome(LevelAccessor world, BlockPos pos, EntityType<?> type, MobSpawnType reason) {
        String id = mobId(type);
        if (id == null || (reason != MobSpawnType.NATURAL && reason != MobSpawnType.CHUNK_GENERATION)) {
            return false;
        }
        return world.m_204166_(pos).m_203543_()
                .map(biome -> Graveyard.getConfig().strings("mobs." + id + ".spawn.forbiddenBiomes")
                        .contains(biome.m_135782_().toString()))
                .orElse(false);
    }

    /** Adds the spawns the config sets to the biomes of each mob's tag; a weight of 0 adds none. */
    public static void addSpawns() {
        ConfigValues config = Graveyard.getConfig();
        for (String id : ConfigSchema.FULL_MOB_IDS) {
            String spawn = "mobs." + id + ".spawn.";
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(Graveyard.id(id));
            if (type != null && config.integer(spawn + "weight") > 0) {
                BiomeModifications.addMobSpawn(TagKey.m_203882_(Registries.f_256952_, Graveyard.id(id + "_spawns")),
                        type.m_20674_(), type, config.integer(spawn + "weight"),
                        config.integer(spawn + "minGroup"), config.integer(spawn + "maxGroup"));
            }
        }
    }

    /** The config id of one of the mod's spawning mobs, or null for any other type. */
    @Nullable
    private static String mobId(EntityType<?> type) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return key != null && key.m_135827_().equals(Graveyard.MOD_ID) && ConfigSchema.FULL_MOB_IDS.contains(key.m_135815_())
                ? key.m_135815_() : null;
    }
}
