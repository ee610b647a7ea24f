// Stand-in for Minecraft's SoundEvents: the game's sounds this mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** AXE_STRIP */
    public static final SoundEvent f_11688_ = SoundEvent.m_262824_(new ResourceLocation("item.axe.strip"));
    /** FIRE_EXTINGUISH */
    public static final SoundEvent f_11914_ = SoundEvent.m_262824_(new ResourceLocation("block.fire.extinguish"));
}
