// Stand-in for blaze3d's VertexConsumer: the buffer a renderer writes vertices to.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /** vertex */
    VertexConsumer m_5483_(double x, double y, double z);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** color */
    VertexConsumer m_85950_(float red, float green, float blue, float alpha);

    /** uv2: the packed light */
    VertexConsumer m_85969_(int light);

    /** endVertex */
    void m_5752_();

    /** The stand-in loads no geometry: a model (or item) drawn here is recorded whole, with its light and pose. */
    void model(Object model, int light, int overlay, PoseStack pose);
}
