// Stand-in for Minecraft's BellAttachType: the values of its block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum BellAttachType implements StringRepresentable {
    FLOOR, CEILING, SINGLE_WALL, DOUBLE_WALL;

    @Override
    public String m_7912_() {
        return name().toLowerCase(Locale.ROOT);
    }
}
