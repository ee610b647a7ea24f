/*
 * GeckoLib render layer that redraws a ghoul's baked model a second time. The second pass goes
 * into a buffer for a render type built from a texture chosen by the ghoul's variant, using a
 * constant light value instead of the entity's own.
 */
package com.garnorio.graveyard.entities.renders.features;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.GhoulEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GhoulEyes extends GeoRenderLayer<GhoulEntity> {

    private static final int FULL_LIGHT = 0xF00000;
    private final GeoRenderer<GhoulEntity> renderer;

    public GhoulEyes(GeoRenderer<GhoulEntity> renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void render(PoseStack matrices, GhoulEntity entity, BakedGeoModel model, RenderType renderType, MultiBufferSource vertexConsumers, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The path is rebuilt on every call from getVariant(), so a variant of 2 gives
        // textures/entity/ghoul_eyes_skin2.png, and each variant needs its own file.
        RenderType eyes = RenderType.m_110488_(Graveyard.id("textures/entity/ghoul_eyes_skin"+entity.getVariant()+".png"));
        // The incoming buffer, packedLight and packedOverlay are not used, and true marks this as
        // a re-render of the already posed model.
        this.renderer.actuallyRender(matrices, entity, model, renderType, vertexConsumers, vertexConsumers.m_6299_(eyes), true, partialTick, FULL_LIGHT, OverlayTexture.f_118083_, 1,1,1,1);
    }
}
