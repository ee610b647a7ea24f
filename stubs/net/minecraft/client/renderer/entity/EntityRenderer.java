// Stand-in for Minecraft's EntityRenderer: draws one kind of entity; the dispatcher draws its shadow.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** render */
    public abstract void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light);

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
