// Stand-in for Minecraft's ThrownPotion: a splash potion; water puts out fire where it breaks.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    @Override
    protected float m_7139_() {
        return 0.05F;
    }

    /** A water potion dowses the spot before the hit face, the hit block and the spot's sides; then it breaks. */
    @Override
    protected void m_8060_(BlockHitResult hit) {
        ItemStack stack = m_7846_();
        if (!m_9236_().f_46443_ && stack.m_41782_() && "minecraft:water".equals(stack.m_41783_().m_128461_("Potion"))) {
            BlockPos pos = hit.m_82425_().m_121945_(hit.m_82434_());
            m_150192_(pos);
            m_150192_(pos.m_121945_(hit.m_82434_().m_122424_()));
            for (Direction side : Direction.Plane.HORIZONTAL) {
                m_150192_(pos.m_121945_(side));
            }
        }
        m_146870_();
    }

    /** dowseFire */
    private void m_150192_(BlockPos pos) {
        if (m_9236_().m_8055_(pos).m_204336_(BlockTags.f_13076_)) {
            m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }
}
