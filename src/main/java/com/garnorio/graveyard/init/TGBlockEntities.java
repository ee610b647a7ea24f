/*
 * Declares one block entity type, the gravestone's, bound to the gravestone block from TGBlocks.
 */
package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.blockentities.GravestoneBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's block entity types, registered on the mod bus at start.
 */
public final class TGBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, Graveyard.MOD_ID);
    /**
     * The supplier runs only when Forge fires the block entity type registry, after blocks are
     * registered, so TGBlocks.GRAVESTONE.get() resolves here; calling it at class load would fail.
     */
    public static final RegistryObject<BlockEntityType<GravestoneBlockEntity>> GRAVESTONE_BLOCK_ENTITY = BLOCK_ENTITIES.register("gravestone", () -> BlockEntityType.Builder.m_155273_(GravestoneBlockEntity::new, TGBlocks.GRAVESTONE.get()).m_58966_(null));

    private TGBlockEntities() {
    }
}
