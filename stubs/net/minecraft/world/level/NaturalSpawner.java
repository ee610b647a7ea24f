// Stand-in for Minecraft's NaturalSpawner: a spawn attempt draws a group from the biome's mobs of a category.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class NaturalSpawner {
    private NaturalSpawner() {
    }

    /** Spawns a group of one of the biome's mobs at pos; each member joins if its spawn rules let it. */
    public static void spawnCategoryForPosition(MobCategory category, ServerLevel level, BlockPos pos) {
        List<MobSpawnSettings.SpawnerData> spawns = level.m_204166_(pos).m_203334_().m_48963_().m_151798_(category);
        RandomSource random = level.m_213780_();
        int roll = random.m_188503_(Math.max(1, spawns.stream().mapToInt(spawn -> spawn.weight).sum()));
        for (MobSpawnSettings.SpawnerData spawn : spawns) {
            roll -= spawn.weight;
            if (roll < 0) {
                int count = spawn.f_48405_ + random.m_188503_(1 + spawn.f_48406_ - spawn.f_48405_);
                for (int i = 0; i < count; i++) {
                    Entity entity = spawn.f_48404_.m_20615_(level);
                    entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                    if (entity instanceof Mob mob && mob.m_5545_(level, MobSpawnType.NATURAL)) {
                        mob.m_6518_(level, new DifficultyInstance(), MobSpawnType.NATURAL, null, null);
                        level.m_7967_(mob);
                    }
                }
                return;
            }
        }
    }
}
