// Stand-in for Minecraft's LecternBlockEntity: the book a lectern holds.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class LecternBlockEntity extends BlockEntity {
    private ItemStack book = ItemStack.f_41583_;

    public LecternBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.LECTERN, pos, state);
    }

    /** hasBook */
    public boolean m_59567_() {
        return !book.m_41619_();
    }

    /** getBook */
    public ItemStack m_59566_() {
        return book;
    }

    /** setBook */
    public void m_59536_(ItemStack book) {
        // Just stores it; the game also resolves it and resets the page.
        this.book = book;
    }
}
