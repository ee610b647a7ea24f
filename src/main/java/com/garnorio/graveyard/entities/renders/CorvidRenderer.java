/*
 * Renders CorvidEntity through GeckoLib with CorvidModel and adds CorvidHeldItemLayer as an extra
 * pass over the base model. It keeps the body from tilting while the entity dies and builds each
 * frame's render type from the model's texture alone.
 */
package com.garnorio.graveyard.entities.renders;

import com.garnorio.graveyard.entities.CorvidEntity;
import com.garnorio.graveyard.entities.models.CorvidModel;
import com.garnorio.graveyard.entities.renders.features.CorvidHeldItemLayer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CorvidRenderer extends GeoEntityRenderer<CorvidEntity> {
    public CorvidRenderer(EntityRendererProvider.Context context) {
        super(context, new CorvidModel());
        // 0.2f here, against 0.7F for ghouls and 0.4F for the other renderers in this package.
        this.f_114477_ = 0.2f;
        this.addRenderLayer(new CorvidHeldItemLayer(this));
    }

    /**
     * Zero removes the rotation GeckoLib applies to the body while the entity is dying.
     */
    @Override
    protected float getDeathMaxRotation(CorvidEntity entityLivingBaseIn) {
        return 0;
    }

    /**
     * The result depends only on texture; bufferSource, which may be null, and partialTick are
     * ignored.
     */
    @Override
    public RenderType getRenderType(CorvidEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }
}
