/*
 * Client-only vanilla render layer that draws the acolyte's parent CorruptedIllagerModel a second
 * time. The second pass goes into a buffer for a render type built from the acolyte eyes texture,
 * with a constant light value and unscaled colour.
 */
package com.garnorio.graveyard.entities.renders.features;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.AcolyteEntity;
import com.garnorio.graveyard.entities.models.CorruptedIllagerModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@SuppressWarnings("unchecked")
@OnlyIn(Dist.CLIENT)
public class AcolyteEyes
extends RenderLayer<AcolyteEntity, CorruptedIllagerModel<AcolyteEntity>> {
  public AcolyteEyes(RenderLayerParent<AcolyteEntity, CorruptedIllagerModel<AcolyteEntity>> context) {
    super(context);
  }

  /**
   * The limb, tick, yaw and pitch arguments are ignored, so the model is drawn in whatever pose
   * its parent already set, and the light argument is replaced by a constant.
   */
  @Override
  public void m_6494_(PoseStack matrices, MultiBufferSource vertexConsumers, int light, AcolyteEntity entity,
                      float limbAngle, float limbDistance, float tickDelta, float animationProgress,
                      float headYaw, float headPitch) {
    // The RenderType to render EyeLayer with
    final RenderType type = RenderType.m_110488_(Graveyard.id("textures/entity/acolyte_eyes.png"));
    final VertexConsumer vertex = vertexConsumers.m_6299_(type);
    final int overlay = OverlayTexture.f_118083_;

    // 15728640 equals 0xF00000, the FULL_LIGHT value the GeckoLib eye layers pass, and the four
    // trailing 1s match the 1,1,1,1 those layers pass.
    this.m_117386_().m_7695_(matrices, vertex, 15728640, overlay,
            1,1, 1,1);
  }
}
