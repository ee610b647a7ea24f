// Stand-in for Minecraft's MobEffectInstance: a status effect an entity has (what it does is not modelled).
package net.minecraft.world.effect;

public class MobEffectInstance {
}
