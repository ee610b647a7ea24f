// Stand-in for GeckoLib's GeoEntityRenderer: animates the entity, draws its model, then each layer over it.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public abstract class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }

    /** How far, in degrees, a dying entity tips onto its side. */
    protected float getDeathMaxRotation(T animatable) {
        return 90;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return getTextureLocation(entity);
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.pushPose();
        if (entity instanceof LivingEntity living && living.f_20919_ > 0) {
            float tip = Math.min(1, (float) Math.sqrt((living.f_20919_ + partialTick - 1) / 20 * 1.6F));
            pose.mulPose(new Quaternionf().rotationZ((float) Math.toRadians(tip * getDeathMaxRotation(entity))));
        }
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        RenderType type = getRenderType(entity, getTextureLocation(entity), buffers, partialTick);
        VertexConsumer buffer = buffers.m_6299_(type);
        // GeckoLib passes an overlay that tints a hurt entity red; this stub always passes the
        // no-overlay value.
        actuallyRender(pose, entity, baked, type, buffers, buffer, false, partialTick, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(pose, entity, baked, type, buffers, buffer, partialTick, light, OverlayTexture.f_118083_);
        }
        pose.popPose();
    }

    /** The first draw of a frame advances the entity's animations to the frame's tick. */
    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType,
            MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!isReRender) {
            animatable.getAnimatableInstanceCache().<T>getManagerForId(animatable.m_19879_()).animate(getGeoModel(), animatable.f_19797_ + partialTick, partialTick);
        }
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender,
                partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
