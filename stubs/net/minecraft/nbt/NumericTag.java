// Stand-in for Minecraft's numeric NBT tags (byte 1, short 2, int 3, long 4, float 5, double 6).
package net.minecraft.nbt;

public record NumericTag(byte id, Number value) implements Tag {
    public Tag m_6426_() {
        return this;
    }
}
