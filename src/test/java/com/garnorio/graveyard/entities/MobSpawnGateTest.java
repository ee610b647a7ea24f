/*
 * Tests config-driven spawn control for crows on a test biome called meadow. The class setup
 * registers that biome and adds it to the crow_spawns tag. meadow() starts a server on the given
 * world and makes its whole level that biome. crows() counts crows within 8 blocks of POS. Each
 * test changes a shared config value inside try/finally, so that later tests see the default
 * again.
 */
package com.garnorio.graveyard.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.init.TGEntities;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobSpawnGateTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final ResourceKey<Biome> MEADOW = ResourceKey.m_135785_(Registries.f_256952_, Graveyard.id("meadow"));

    @BeforeAll
    static void start() {
        ModLoader.start();
        Biome meadow = new Biome();
        BuiltInRegistries.BIOME.register(MEADOW.m_135782_(), meadow);
        // Binding the tag is what makes meadow one of the crow's spawn biomes, and this has to
        // happen before any server starts.
        BuiltInRegistries.BIOME.bindTag(Graveyard.id("crow_spawns"), Set.of(meadow));
    }

    /** A level of a freshly started server, all of it meadow. */
    private static ServerLevel meadow(Path world) {
        ServerLevel level = new MinecraftServer(world).m_129783_();
        level.setBiome(BuiltInRegistries.BIOME.m_246971_(MEADOW));
        return level;
    }

    private static int crows(ServerLevel level) {
        return level.m_45976_(CrowEntity.class, new AABB(POS).m_82400_(8)).size();
    }

    @Test
    void theConfiguredSpawnJoinsItsBiomesAndSpawnsThereUnlessTheBiomeIsForbidden(@TempDir Path world) {
        ServerLevel level = meadow(world);
        // a second server start adds the spawn no second time
        List<MobSpawnSettings.SpawnerData> spawns = meadow(world).m_204166_(POS).m_203334_().m_48963_().m_151798_(MobCategory.CREATURE);
        assertEquals(1, spawns.size());
        MobSpawnSettings.SpawnerData spawn = spawns.get(0);
        // Expects the crow type with weight 10, followed by the values 1 and 3.
        assertEquals(List.of(TGEntities.CROW.get(), 10, 1, 3), List.of(spawn.f_48404_, spawn.weight, spawn.f_48405_, spawn.f_48406_));
        NaturalSpawner.spawnCategoryForPosition(MobCategory.CREATURE, level, POS);
        assertTrue(crows(level) >= 1);

        // Forbidding meadow is set before the next server starts, so that start must already
        // respect it.
        Graveyard.getConfig().set("mobs.crow.spawn.forbiddenBiomes", List.of("graveyard:meadow"));
        try {
            ServerLevel forbidden = meadow(world);
            NaturalSpawner.spawnCategoryForPosition(MobCategory.CREATURE, forbidden, POS);
            new BaseSpawner(TGEntities.CROW.get()).spawn(forbidden, POS);
            // After a natural pass and a spawner, exactly one crow exists, so the two routes
            // together give a single crow and not two.
            assertEquals(1, crows(forbidden));
        } finally {
            Graveyard.getConfig().set("mobs.crow.spawn.forbiddenBiomes", List.of());
        }
    }

    @Test
    void aMobWhoseSpawnsAreOffIsRefusedNaturallyAndDiscardedFromStructuresAndSpawners(@TempDir Path world) {
        StructureTemplate ruin = new StructureTemplate();
        CompoundTag crow = new CompoundTag();
        crow.m_128359_("id", "graveyard:crow");
        ruin.entityInfoList.add(new StructureTemplate.StructureEntityInfo(Vec3.f_82478_, BlockPos.f_121853_, crow));
        // Turning crows off refuses three routes in the block below: natural spawning, spawners
        // and structure placement.
        Graveyard.getConfig().set("mobs.crow.enabled", false);
        try {
            ServerLevel level = meadow(world);
            NaturalSpawner.spawnCategoryForPosition(MobCategory.CREATURE, level, POS);
            new BaseSpawner(TGEntities.CROW.get()).spawn(level, POS);
            ruin.placeInWorld(level, POS, POS, new StructurePlaceSettings());
            assertEquals(0, crows(level));
            // A spawn egg is still not blocked while crows are off.
            assertFalse(MobSpawnGate.blocks(TGEntities.CROW.get(), MobSpawnType.SPAWN_EGG));
        } finally {
            Graveyard.getConfig().set("mobs.crow.enabled", true);
        }
        ServerLevel level = meadow(world);
        // Once crows are on again, the same template places one crow, so the earlier zero came
        // from the setting and not from the template.
        ruin.placeInWorld(level, POS, POS, new StructurePlaceSettings());
        assertEquals(1, crows(level));
    }
}
