package com.garnorio.graveyard.item;

import net.minecraft.world.item.Item;

/**
 * The bone staff. A dropped staff whose tag holds a stored ghouling is kept from despawning and
 * from harm (see {@code CommonEvents.onEntityLoad}).
 */
public class BoneStaffItem extends Item {
    public BoneStaffItem(Properties settings) {
        super(settings);
    }
}
