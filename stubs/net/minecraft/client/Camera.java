// Stand-in for Minecraft's Camera: only the members this mod calls.
package net.minecraft.client;

public class Camera {
}
