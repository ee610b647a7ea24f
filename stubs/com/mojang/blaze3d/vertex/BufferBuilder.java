// Stand-in for blaze3d's BufferBuilder: records the vertices and models written to it instead of drawing them.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    /** What this buffer draws with: a RenderType, or a ParticleRenderType for particles. */
    public final Object type;
    public final List<Vertex> vertices = new ArrayList<>();
    public final List<Model> models = new ArrayList<>();
    private float x, y, z, u, v, r = 1, g = 1, b = 1, a = 1;
    private int light;

    public BufferBuilder(Object type) {
        this.type = type;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = (float) x;
        this.y = (float) y;
        this.z = (float) z;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        r = red;
        g = green;
        b = blue;
        a = alpha;
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int light) {
        this.light = light;
        return this;
    }

    @Override
    public void m_5752_() {
        // Unlike blaze3d, which writes each vertex into its byte buffer, this stub appends a
        // record of the last values set, so an element not set since keeps its earlier value
        // (white colour, light 0 at first).
        vertices.add(new Vertex(x, y, z, u, v, r, g, b, a, light));
    }

    @Override
    public void model(Object model, int light, int overlay, PoseStack pose) {
        models.add(new Model(model, light, overlay, new Matrix4f(pose.pose())));
    }

    public record Vertex(float x, float y, float z, float u, float v, float r, float g, float b, float a, int light) {
    }

    public record Model(Object model, int light, int overlay, Matrix4f pose) {
    }
}
