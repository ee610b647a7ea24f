// Stand-in for Minecraft's RenderLayer: only the members this mod calls.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.world.entity.Entity;

public abstract class RenderLayer<T extends Entity, M> {
}
