/*
 * A GeckoLib render layer that, after the corvid's model is drawn, hands the corvid's main-hand
 * item to the game's item renderer in the ground display context.
 */
package com.garnorio.graveyard.entities.renders.features;

import com.garnorio.graveyard.entities.CorvidEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws what a corvid holds in its beak, its main-hand item, over the model.
 */
public class CorvidHeldItemLayer extends GeoRenderLayer<CorvidEntity> {
    public CorvidHeldItemLayer(GeoRenderer<CorvidEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack matrices, CorvidEntity entity, BakedGeoModel model, RenderType renderType, MultiBufferSource vertexConsumers, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // No transform is pushed here, so the item's placement comes from whatever the pose stack
        // holds when the layer runs. packedLight and packedOverlay pass straight through, so the
        // item takes the same light as the corvid.
        Minecraft.m_91087_().m_91291_().m_269128_(entity.m_21205_(), ItemDisplayContext.GROUND, packedLight, packedOverlay,
                matrices, vertexConsumers, entity.m_9236_(), entity.m_19879_());
    }
}
