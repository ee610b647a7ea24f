// Stand-in for Minecraft's Abilities: what a player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: creative, items are not used up */
    public boolean f_35937_;
    /** mayBuild */
    public boolean f_35938_ = true;
}
