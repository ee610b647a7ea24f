// Stand-in for Minecraft's MeshDefinition: a model layer's tree of parts; the mod's layers add none, so it holds none.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
}
