// Stand-in for Minecraft's BellBlock: a bell rings when used or struck.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BellBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BellBlock extends Block implements EntityBlock {
    public BellBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BellBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return m_49712_(level, pos, hit.m_82434_()) ? InteractionResult.m_19078_(level.f_46443_) : InteractionResult.PASS;
    }

    /** attemptToRing: on the server, the bell is hit on that side. */
    public boolean m_49712_(Level level, BlockPos pos, Direction direction) {
        // Rings on any side with no sound, where Minecraft's bell checks the hit against its
        // facing and attachment and plays a sound.
        if (level.f_46443_ || !(level.m_7702_(pos) instanceof BellBlockEntity bell)) {
            return false;
        }
        bell.m_58594_(direction);
        return true;
    }
}
