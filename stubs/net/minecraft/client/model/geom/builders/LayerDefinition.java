// Stand-in for Minecraft's LayerDefinition: a model layer's mesh and texture size, baked into the layer's root part.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
    /** create */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    /** bakeRoot: the mesh holds no parts, so the root has no cubes or children. */
    public ModelPart m_171564_() {
        return new ModelPart();
    }
}
