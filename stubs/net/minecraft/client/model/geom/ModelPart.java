// Stand-in for Minecraft's ModelPart: a part baked from a layer definition; the stand-in's meshes hold no cubes, so it is drawn whole.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    /** render */
    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        buffer.model(this, light, overlay, pose);
    }
}
