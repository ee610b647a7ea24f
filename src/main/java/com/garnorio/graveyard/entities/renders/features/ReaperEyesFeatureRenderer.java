/*
 * Renders the reaper a second time as an eye pass. The owning renderer redraws the baked model
 * this layer receives into a buffer of the eyes render type, using a fixed light value instead of
 * the entity's own. The result is that the eyes texture shows regardless of the light at the
 * reaper's position.
 */
package com.garnorio.graveyard.entities.renders.features;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.ReaperEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Eye pass for reapers: the same baked model again, with the eyes texture at full light.
 */
public class ReaperEyesFeatureRenderer extends GeoRenderLayer<ReaperEntity> {
    private static final RenderType EYES = RenderType.m_110488_(Graveyard.id("textures/entity/reaper_eyes.png"));
    /**
     * Used in place of the packedLight the layer receives, so the eye pass ignores the light where
     * the reaper stands.
     */
    private static final int FULL_LIGHT = 0xF00000;
    /**
     * Kept in a typed field because render calls actuallyRender on it directly.
     */
    private final GeoRenderer<ReaperEntity> renderer;

    public ReaperEyesFeatureRenderer(GeoRenderer<ReaperEntity> renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void render(PoseStack matrices, ReaperEntity entity, BakedGeoModel model, RenderType renderType, MultiBufferSource vertexConsumers, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The true argument marks this as a re-render of an already prepared model. The four 1s
        // are full red, green, blue and alpha, which leave the eyes texture's colours as they are.
        this.renderer.actuallyRender(matrices, entity, model, renderType, vertexConsumers, vertexConsumers.m_6299_(EYES), true, partialTick, FULL_LIGHT, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
