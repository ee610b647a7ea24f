package com.garnorio.graveyard.blocks;

import net.minecraft.world.level.block.Block;

/**
 * A fragment of the ominous bone staff, set on the free spots in the rows around an altar.
 */
public class OminousBoneStaffFragment extends Block {
    public OminousBoneStaffFragment(Properties settings) {
        super(settings);
    }
}
