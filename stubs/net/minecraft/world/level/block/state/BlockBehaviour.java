// Stand-in for Minecraft's BlockBehaviour: a block's settings and shape.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    /** properties */
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    /** The state's shape: the stand-in's single hook for the game's shape methods. */
    public VoxelShape shape(BlockState state) {
        return f_60439_.hasCollision ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;
        boolean replaceable;
        boolean ignitedByLava;
        SoundType soundType = SoundType.STONE;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** noCollission */
        public Properties m_60910_() {
            // The game also turns off occlusion here.
            hasCollision = false;
            return this;
        }

        /** ignitedByLava */
        public Properties m_278183_() {
            ignitedByLava = true;
            return this;
        }

        /** replaceable */
        public Properties m_280170_() {
            replaceable = true;
            return this;
        }

        /** air */
        public Properties air() {
            isAir = true;
            // Also turns off collision and marks replaceable, which the game's air() leaves to the
            // caller.
            return m_60910_().m_280170_();
        }
    }
}
