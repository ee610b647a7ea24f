// Stand-in for Minecraft's StructureProcessorType: the registered kind of a processor and its codec.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

public interface StructureProcessorType<P extends StructureProcessor> {
    /** codec */
    Codec<P> m_74475_();
}
