// Stand-in for Minecraft's Tag: an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte id();

    /** copy */
    Tag m_6426_();
}
