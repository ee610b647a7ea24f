// Stand-in for Minecraft's IntArrayTag: an NBT int array.
package net.minecraft.nbt;

public record IntArrayTag(int[] value) implements Tag {
    public byte id() {
        return 11;
    }

    public Tag m_6426_() {
        return new IntArrayTag(value.clone());
    }
}
