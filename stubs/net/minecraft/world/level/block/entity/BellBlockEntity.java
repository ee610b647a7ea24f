// Stand-in for Minecraft's BellBlockEntity: a bell, shaking once it is hit.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class BellBlockEntity extends BlockEntity {
    /** shaking */
    public boolean f_58823_;
    /** clickDirection */
    public Direction f_58822_;

    public BellBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BELL, pos, state);
    }

    /** onHit: the bell swings away from the side it was hit on. */
    public void m_58594_(Direction direction) {
        this.f_58823_ = true;
        this.f_58822_ = direction;
    }
}
