/*
 * Draws the acolyte with the vanilla mob renderer. The corrupted illager model is baked from its
 * registered layer, one fixed texture covers every acolyte, and an eyes layer is drawn on top.
 */
package com.garnorio.graveyard.entities.renders;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.AcolyteEntity;
import com.garnorio.graveyard.entities.models.CorruptedIllagerModel;
import com.garnorio.graveyard.entities.renders.features.AcolyteEyes;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Vanilla renderer for the acolyte, with its eyes drawn over the model.
 */
public class AcolyteRenderer extends MobRenderer<AcolyteEntity, CorruptedIllagerModel<AcolyteEntity>> {
    private static final ResourceLocation TEXTURE = Graveyard.id("textures/entity/acolyte.png");

    public AcolyteRenderer(EntityRendererProvider.Context context) {
        // 0.4F is the shadow radius, the same value the GeckoLib corrupted illager renderer uses.
        super(context, new CorruptedIllagerModel<>(context.m_174023_(CorruptedIllagerModel.LAYER)), 0.4F);
        // Added once here, so the eyes layer draws after the body on every frame.
        this.m_115326_(new AcolyteEyes(this));
    }

    @Override
    public ResourceLocation m_5478_(AcolyteEntity entity) {
        return TEXTURE;
    }
}
