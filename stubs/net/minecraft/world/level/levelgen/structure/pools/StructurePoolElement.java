// Stand-in for Minecraft's StructurePoolElement: one piece a jigsaw pool can place.
package net.minecraft.world.level.levelgen.structure.pools;

public abstract class StructurePoolElement {
}
