// Stand-in for Minecraft's StringRepresentable: a value with a name for serialized data.
package net.minecraft.util;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public interface StringRepresentable {
    /** getSerializedName */
    String m_7912_();

    /** fromEnum: reads an enum value by its serialized name */
    static <E extends Enum<E> & StringRepresentable> Codec<E> m_216439_(Supplier<E[]> values) {
        return Codec.STRING.flatMapped(name -> {
            for (E value : values.get()) {
                if (value.m_7912_().equals(name))
                    return DataResult.success(value);
            }
            return DataResult.error(() -> "Unknown element name:" + name);
        });
    }
}
