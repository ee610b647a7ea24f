package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.entities.animation.BasicAnimations;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A villager in torment. The ring of a bell nearby redeems it into a villager again.
 */
public class TormentedVillagerEntity extends HostileGraveyardEntity implements GeoEntity {
    /** How far from a rung bell tormented villagers hear it, in blocks. */
    private static final double BELL_RANGE = 32;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TormentedVillagerEntity(EntityType<? extends TormentedVillagerEntity> entityType, Level world) {
        super(entityType, world);
    }

    /** Redeems every tormented villager near the rung bell at pos. */
    public static void onBellRung(ServerLevel world, BlockPos pos) {
        for (TormentedVillagerEntity tormented : world.m_45976_(TormentedVillagerEntity.class, new AABB(pos).m_82400_(BELL_RANGE))) {
            tormented.m_21406_(EntityType.f_20492_, false);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(BasicAnimations.controller(this, "tormented_villager"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
