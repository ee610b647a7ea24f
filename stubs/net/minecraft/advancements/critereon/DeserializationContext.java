// Stand-in for Minecraft's DeserializationContext: what reading a criterion may look up; the stand-in's criteria look up nothing.
package net.minecraft.advancements.critereon;

public class DeserializationContext {
}
