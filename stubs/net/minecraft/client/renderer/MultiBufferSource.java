// Stand-in for Minecraft's MultiBufferSource: hands out a buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** The stand-in's source: a fresh recording buffer for each request, kept in the order asked for. */
    class BufferSource implements MultiBufferSource {
        public final List<BufferBuilder> buffers = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return add(type);
        }

        public BufferBuilder add(Object type) {
            BufferBuilder buffer = new BufferBuilder(type);
            buffers.add(buffer);
            return buffer;
        }
    }
}
