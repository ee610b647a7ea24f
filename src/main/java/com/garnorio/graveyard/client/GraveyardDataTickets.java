/*
 * Holds the GeckoLib DataTicket keys this mod uses. Each key pairs a name prefixed with graveyard_
 * with the value class that data stored under it must have: byte variants, boolean flags, item
 * stacks, a texture ResourceLocation, a corvid species, a float look weight and an integer lich
 * phase. All members are static final and created once when the class loads, so any code that
 * stores or reads such data shares the same key instances.
 */
package com.garnorio.graveyard.client;

import com.garnorio.graveyard.entities.CorvidEntity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.dataticket.DataTicket;

public final class GraveyardDataTickets {
    public static final DataTicket<Byte> GHOUL_VARIANT = DataTicket.create("graveyard_ghoul_variant", Byte.class);
    public static final DataTicket<Byte> GHOULING_VARIANT = DataTicket.create("graveyard_ghouling_variant", Byte.class);
    public static final DataTicket<Boolean> GHOULING_HAS_COFFIN = DataTicket.create("graveyard_ghouling_has_coffin", Boolean.class);
    public static final DataTicket<ItemStack> GHOULING_OFFHAND = DataTicket.create("graveyard_ghouling_offhand", ItemStack.class);
    public static final DataTicket<ResourceLocation> ILLAGER_TEXTURE = DataTicket.create("graveyard_illager_texture", ResourceLocation.class);
    public static final DataTicket<Boolean> ILLAGER_LEFT_CLAW = DataTicket.create("graveyard_illager_left_claw", Boolean.class);
    public static final DataTicket<Boolean> ILLAGER_RIGHT_CLAW = DataTicket.create("graveyard_illager_right_claw", Boolean.class);
    public static final DataTicket<CorvidEntity.Species> CORVID_SPECIES = DataTicket.create("graveyard_corvid_species", CorvidEntity.Species.class);
    public static final DataTicket<Float> CORVID_LOOK_WEIGHT = DataTicket.create("graveyard_corvid_look_weight", Float.class);
    public static final DataTicket<ItemStack> CORVID_HELD_ITEM = DataTicket.create("graveyard_corvid_held_item", ItemStack.class);
    public static final DataTicket<Integer> LICH_PHASE = DataTicket.create("graveyard_lich_phase", Integer.class);

    /**
     * Private and empty, so the class is only a holder of these constants.
     */
    private GraveyardDataTickets() {
    }
}
