package com.garnorio.graveyard.entities.models;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.CorruptedIllager;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/**
 * The vanilla model of the corrupted illagers drawn without GeckoLib, such as the acolyte, baked
 * from its model layer.
 */
public class CorruptedIllagerModel<T extends CorruptedIllager> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Graveyard.id("corrupted_illager"), "main");
    private final ModelPart root;

    public CorruptedIllagerModel(ModelPart root) {
        this.root = root;
    }

    /** The definition of {@link #LAYER}: an empty root over a 64 by 64 texture. */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(new MeshDefinition(), 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    /**
     * The parts keep the pose of the layer they were baked from.
     */
    @Override
    public void m_6973_(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }
}
