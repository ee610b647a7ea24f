/*
 * Creates the deferred block register shared by the mod and fills it with four blocks: three of
 * the mod's own block classes and a plain Block for the diary page. TGOverrunVillage adds its
 * burnt wood and remains to this same register. Each supplier builds its block only when Forge
 * fires the block registry, so TGItems and TGBlockEntities read these through get() from inside
 * their own suppliers.
 */
package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.blocks.AltarBlock;
import com.garnorio.graveyard.blocks.GravestoneBlock;
import com.garnorio.graveyard.blocks.OminousBoneStaffFragment;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's blocks, registered on the mod bus at start.
 */
public final class TGBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, Graveyard.MOD_ID);
    public static final RegistryObject<GravestoneBlock> GRAVESTONE = BLOCKS.register("gravestone", () -> new GravestoneBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<AltarBlock> ALTAR = BLOCKS.register("altar", () -> new AltarBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<OminousBoneStaffFragment> OMINOUS_BONE_STAFF_FRAGMENT = BLOCKS.register("ominous_bone_staff_fragment", () -> new OminousBoneStaffFragment(BlockBehaviour.Properties.m_284310_()));
    /**
     * A plain Block with one property call beyond the defaults the others use; its item form is
     * DiaryPageItem in TGItems.
     */
    public static final RegistryObject<Block> DIARY_PAGE = BLOCKS.register("diary_page", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));

    private TGBlocks() {
    }
}
