/*
 * Registers seven items: a bone dagger, the vial of blood, block items for the gravestone, altar
 * and staff fragment, the diary page item and the bone staff. Items tied to blocks resolve them
 * from TGBlocks through get() inside the supplier, so the block registry must have fired before
 * this one does.
 */
package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.item.BoneStaffItem;
import com.garnorio.graveyard.item.DaggerItem;
import com.garnorio.graveyard.item.DiaryPageItem;
import com.garnorio.graveyard.item.VialOfBlood;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's items, registered on the mod bus at start.
 */
public final class TGItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Graveyard.MOD_ID);
    public static final RegistryObject<DaggerItem> BONE_DAGGER = ITEMS.register("bone_dagger", () -> new DaggerItem(Tiers.IRON, 4.0F, -2.0F, new Item.Properties()));
    /**
     * Built from VialOfBlood's no-argument constructor, so no properties are chosen here.
     */
    public static final RegistryObject<VialOfBlood> VIAL_OF_BLOOD = ITEMS.register("vial_of_blood", VialOfBlood::new);
    public static final RegistryObject<BlockItem> GRAVESTONE = ITEMS.register("gravestone", () -> new BlockItem(TGBlocks.GRAVESTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> ALTAR = ITEMS.register("altar", () -> new BlockItem(TGBlocks.ALTAR.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> OMINOUS_BONE_STAFF_FRAGMENT = ITEMS.register("ominous_bone_staff_fragment", () -> new BlockItem(TGBlocks.OMINOUS_BONE_STAFF_FRAGMENT.get(), new Item.Properties()));
    /**
     * DiaryPageItem is the one custom item class here that takes a block, the DIARY_PAGE block.
     */
    public static final RegistryObject<DiaryPageItem> DIARY_PAGE = ITEMS.register("diary_page", () -> new DiaryPageItem(TGBlocks.DIARY_PAGE.get(), new Item.Properties()));
    /**
     * The staff's properties get one extra call with 1; it is the only item here whose properties
     * are changed from the defaults.
     */
    public static final RegistryObject<BoneStaffItem> BONE_STAFF = ITEMS.register("bone_staff", () -> new BoneStaffItem(new Item.Properties().m_41487_(1)));

    private TGItems() {
    }
}
