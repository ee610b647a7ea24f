// Stand-in for Minecraft's BlockItem: the item that stands for a block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.putIfAbsent(block, this);
    }

    /** useOn: places the block beside the clicked face, if that spot can be replaced. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.placePos();
        if (!level.m_8055_(pos).m_247087_()) {
            return InteractionResult.FAIL;
        }
        BlockState state = block.m_49966_();
        level.m_7731_(pos, state, 11);
        ItemStack stack = context.m_43722_();
        m_40582_(level, context.m_43723_(), pos, stack);
        block.m_6402_(level, pos, state, context.m_43723_(), stack);
        if (!context.m_43723_().m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * updateCustomBlockEntityTag: the stack's BlockEntityTag is loaded into the placed block entity,
     * unless only operators may set the block entity's data and the player is none or no operator.
     */
    public static boolean m_40582_(Level level, @Nullable Player player, BlockPos pos, ItemStack stack) {
        BlockEntity entity = level.m_7702_(pos);
        if (!stack.m_41782_() || !stack.m_41783_().m_128425_("BlockEntityTag", 10) || entity == null) {
            return false;
        }
        if (!level.f_46443_ && entity.m_6326_() && (player == null || !player.m_36337_())) {
            return false;
        }
        entity.m_142466_(stack.m_41783_().m_128469_("BlockEntityTag"));
        entity.m_6596_();
        return true;
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }
}
