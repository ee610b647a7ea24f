// Stand-in for Minecraft's EntityRenderDispatcher: renders each entity through its type's renderer, then its shadow.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private static final RenderType SHADOW = RenderType.entityShadow(new ResourceLocation("textures/misc/shadow.png"));
    private final EntityModelSet models;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public EntityRenderDispatcher(EntityModelSet models) {
        this.models = models;
    }

    /** onResourceManagerReload: builds every type's renderer, baking the model layers they name. */
    public void m_6213_(ResourceManager resources) {
        renderers = EntityRenderers.create(new EntityRendererProvider.Context(models));
    }

    /** getRenderer: the one built for its type; null for a type without one. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** render: the entity at x, y, z from the camera, then its shadow as a square of the renderer's radius at its feet. */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
            PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) {
            // The game has no renderer to ask either, and the frame crashes.
            throw new NullPointerException("No renderer for " + BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()));
        }
        renderer.m_7392_(entity, yaw, partialTick, pose, buffers, light);
        float radius = renderer.f_114477_;
        if (radius > 0) {
            VertexConsumer shadow = buffers.m_6299_(SHADOW);
            for (int corner = 0; corner < 4; corner++) {
                shadow.m_5483_(x + (corner < 2 ? -radius : radius), y, z + (corner % 3 == 0 ? -radius : radius)).m_85969_(light).m_5752_();
            }
        }
    }
}
