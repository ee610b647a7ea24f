/*
 * GeckoLib render layer that redraws a tormented villager's baked model into a buffer for one
 * fixed eyes render type, with constant light and full colour. It runs on top of the base pass
 * from TormentedVillagerRenderer.
 */
package com.garnorio.graveyard.entities.renders.features;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.TormentedVillagerEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class TormentedVillagerEyes extends GeoRenderLayer<TormentedVillagerEntity> {

    /**
     * This is built once when the class loads and shared by every render call, unlike GhoulEyes,
     * which builds its type per call because its texture varies by variant.
     */
    private static final RenderType EYES = RenderType.m_110488_(Graveyard.id("textures/entity/tormented_villager_eyes.png"));
    private static final int FULL_LIGHT = 0xF00000;
    private final GeoRenderer<TormentedVillagerEntity> renderer;

    public TormentedVillagerEyes(GeoRenderer<TormentedVillagerEntity> renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void render(PoseStack matrices, TormentedVillagerEntity entity, BakedGeoModel model, RenderType renderType, MultiBufferSource vertexConsumers, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The base renderType is passed with the eyes buffer, and the supplied buffer, light and
        // overlay are dropped.
        this.renderer.actuallyRender(matrices, entity, model, renderType, vertexConsumers, vertexConsumers.m_6299_(EYES), true, partialTick, FULL_LIGHT, OverlayTexture.f_118083_, 1,1,1,1);
    }
}
