// Stand-in for Minecraft's SignBlockEntity: the lines of a sign.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.network.FilteredText;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    public List<FilteredText> lines = List.of();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.SIGN, pos, state);
    }

    /** onlyOpCanSetNbt */
    @Override
    public boolean m_6326_() {
        return true;
    }

    public void setLines(List<FilteredText> lines) {
        this.lines = lines;
    }
}
