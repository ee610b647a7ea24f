// Stand-in for Minecraft's GameEvent: the events vibrations carry, and their context.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class GameEvent {
    /** BLOCK_CHANGE */
    public static final GameEvent f_157792_ = new GameEvent();

    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        /** of */
        public static Context m_223719_(@Nullable Entity source, @Nullable BlockState state) {
            return new Context(source, state);
        }
    }
}
