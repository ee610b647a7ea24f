// Stand-in for Minecraft's BaseSpawner: a monster spawner; each time its delay runs out it spawns its mob.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

public class BaseSpawner {
    private final EntityType<?> type;

    public BaseSpawner(EntityType<?> type) {
        this.type = type;
    }

    /** A spawn beside the spawner at pos, as when its delay has run out. */
    public void spawn(ServerLevel level, BlockPos pos) {
        Entity entity = type.m_20615_(level);
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        if (entity instanceof Mob mob) {
            if (!mob.m_5545_(level, MobSpawnType.SPAWNER)) {
                return;
            }
            mob.m_6518_(level, new DifficultyInstance(), MobSpawnType.SPAWNER, null, null);
        }
        level.m_7967_(entity);
    }
}
