// Stand-in for Minecraft's EntityDataSerializer: names the type of a synched value.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
