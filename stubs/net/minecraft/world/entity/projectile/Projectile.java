// Stand-in for Minecraft's Projectile: a thrown or shot entity and who sent it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** getOwner */
    @Nullable
    public Entity m_19749_() {
        return owner;
    }

    /** onHitBlock */
    protected void m_8060_(BlockHitResult hit) {
    }
}
