// Stand-in for Minecraft's ItemRenderer: an item stack is drawn whole, with the block atlas as items are.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemRenderer {
    private static final RenderType ITEMS = RenderType.m_110458_(new ResourceLocation("textures/atlas/blocks.png"));

    /** renderStatic: an empty stack draws nothing. */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
            MultiBufferSource buffers, @Nullable Level level, int seed) {
        if (!stack.m_41619_()) {
            buffers.m_6299_(ITEMS).model(stack, light, overlay, pose);
        }
    }
}
