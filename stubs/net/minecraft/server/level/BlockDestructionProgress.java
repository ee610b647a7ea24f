// Stand-in for Minecraft's BlockDestructionProgress: only the members this mod calls.
package net.minecraft.server.level;

public class BlockDestructionProgress {
}
