// Stand-in for Minecraft's PipeBlock: the six side flags shared by connecting blocks.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PipeBlock extends Block {
    /** PROPERTY_BY_DIRECTION */
    public static final Map<Direction, BooleanProperty> f_55154_ = Map.of(
        Direction.NORTH, BooleanProperty.m_61465_("north"), Direction.EAST, BooleanProperty.m_61465_("east"),
        Direction.SOUTH, BooleanProperty.m_61465_("south"), Direction.WEST, BooleanProperty.m_61465_("west"),
        Direction.UP, BooleanProperty.m_61465_("up"), Direction.DOWN, BooleanProperty.m_61465_("down"));

    /**
     * Inherits a full-cube shape; the game's follows the side flags.
     */
    public PipeBlock(Properties properties) {
        super(properties);
    }
}
