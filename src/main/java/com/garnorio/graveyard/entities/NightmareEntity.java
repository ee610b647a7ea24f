/*
 * A hostile GeckoLib mob with no synced data or goals of its own. It sets three attribute values
 * on top of the monster base and registers one basic controller under the name "nightmare". Its
 * animation cache is made once at construction.
 */
package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.entities.animation.BasicAnimations;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The nightmare, a hostile GeckoLib mob.
 */
public class NightmareEntity extends HostileGraveyardEntity implements GeoEntity {
    /**
     * Created once per entity, with this entity as its owner; the getter below returns the same
     * cache every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public NightmareEntity(EntityType<? extends NightmareEntity> entityType, Level world) {
        super(entityType, world);
    }

    public static AttributeSupplier.Builder createNightmareAttributes() {
        // Same pattern as the ghoul's builder: it chains three values onto the monster base
        // builder.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 6.0D);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single basic controller is registered, with no spawn timer, unlike the ghoul and
        // ghouling.
        controllers.add(BasicAnimations.controller(this, "nightmare"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
