// Stand-in for Minecraft's SoundType: the sounds of a block's material, named after it.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    private final SoundEvent breakSound;

    public SoundType(String material) {
        this.breakSound = SoundEvent.m_262824_(new ResourceLocation("block." + material + ".break"));
    }

    /** getBreakSound */
    public SoundEvent m_56775_() {
        return breakSound;
    }
}
