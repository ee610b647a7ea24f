// Stand-in for Minecraft's ExtraCodecs: the extra codecs this mod calls.
package net.minecraft.util;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class ExtraCodecs {
    /** nonEmptyList */
    public static <T> Codec<List<T>> m_144637_(Codec<List<T>> codec) {
        return codec.flatMapped(list -> list.isEmpty() ? DataResult.error(() -> "List must have contents") : DataResult.success(list));
    }
}
