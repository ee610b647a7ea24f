// Stand-in for Minecraft's BlockEntityType: the factory of one kind of block entity.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    /**
     * Made here without registration or valid blocks; the game registers each constant with its
     * blocks.
     */
    public static final BlockEntityType<LecternBlockEntity> LECTERN = Builder.<LecternBlockEntity>m_155273_(LecternBlockEntity::new).m_58966_(null);
    public static final BlockEntityType<SignBlockEntity> SIGN = Builder.<SignBlockEntity>m_155273_(SignBlockEntity::new).m_58966_(null);
    public static final BlockEntityType<BellBlockEntity> BELL = Builder.<BellBlockEntity>m_155273_(BellBlockEntity::new).m_58966_(null);
    private final BlockEntitySupplier<? extends T> factory;

    private BlockEntityType(BlockEntitySupplier<? extends T> factory) {
        this.factory = factory;
    }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        /** create */
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;

        private Builder(BlockEntitySupplier<? extends T> factory) {
            this.factory = factory;
        }

        /** of: the valid blocks are not checked by the stand-in. */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory);
        }

        /** build */
        public BlockEntityType<T> m_58966_(Type<?> dataType) {
            // The data type is dropped.
            return new BlockEntityType<>(factory);
        }
    }
}
