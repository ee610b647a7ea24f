// Stand-in for Minecraft's LootContext: what a loot roll happens in (nothing the mod reads).
package net.minecraft.world.level.storage.loot;

public class LootContext {
}
