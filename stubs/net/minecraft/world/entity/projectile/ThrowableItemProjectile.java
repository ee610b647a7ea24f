// Stand-in for Minecraft's ThrowableItemProjectile: a thrown item that flies, falls and hits the first block in its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Projectile {
    private ItemStack item = ItemStack.f_41583_;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /** setItem */
    public void m_37446_(ItemStack stack) {
        item = stack.m_41777_();
    }

    /** getItem */
    public ItemStack m_7846_() {
        return item;
    }

    /** getGravity */
    protected float m_7139_() {
        return 0.03F;
    }

    /** tick: one step along its motion, unless a block stands where the step ends. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        Vec3 next = m_20182_().add(motion.f_82479_, motion.f_82480_, motion.f_82481_);
        BlockPos pos = BlockPos.m_274561_(next.f_82479_, next.f_82480_, next.f_82481_);
        if (!m_9236_().m_8055_(pos).m_60795_()) {
            m_8060_(new BlockHitResult(next, Direction.m_122372_(-motion.f_82479_, -motion.f_82480_, -motion.f_82481_), pos, false));
            return;
        }
        m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        m_20334_(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - m_7139_(), motion.f_82481_ * 0.99);
    }
}
