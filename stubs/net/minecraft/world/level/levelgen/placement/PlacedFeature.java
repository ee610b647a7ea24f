// Stand-in for Minecraft's PlacedFeature: only the members this mod calls.
package net.minecraft.world.level.levelgen.placement;

public class PlacedFeature {
}
