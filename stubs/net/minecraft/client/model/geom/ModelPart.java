// Stand-in for Minecraft's ModelPart: a baked part of a vanilla model; the stand-in loads no cubes, so it is drawn whole.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public record ModelPart(ModelLayerLocation layer) {
    /** render */
    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        buffer.model(this, light, overlay, pose);
    }
}
