package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.entities.ai.goals.AttackWithOwnerGoal;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The ghouling: an owned minion that sits on its owner's word and attacks what its owner attacks.
 * Its binding in {@link GhoulingBindings} follows its owner, dimension, position and sitting state.
 */
public class GhoulingEntity extends GraveyardMinionEntity {
    public GhoulingEntity(EntityType<? extends GhoulingEntity> entityType, Level world) {
        super(entityType, world);
    }

    public static AttributeSupplier.Builder createGhoulingAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 4.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21346_.m_25352_(1, new AttackWithOwnerGoal(this));
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!this.isOwner(player)) {
            return super.m_6071_(player, hand);
        }
        // The owner toggles sitting; a ghouling that sits down stops and drops its target.
        this.setSitting(!this.isSitting());
        this.setInSittingPose(this.isSitting());
        this.m_21573_().m_26573_();
        this.m_6710_(null);
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        UUID owner = this.getOwnerUuid();
        if (owner != null && this.m_9236_() instanceof ServerLevel level) {
            GhoulingBindings bindings = GhoulingBindings.get(level);
            GhoulingBindings.Binding now = new GhoulingBindings.Binding(owner, level.m_46472_(), this.m_20183_(), this.isSitting());
            if (!now.equals(bindings.get(this.m_20148_()))) {
                bindings.update(this);
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (this.m_9236_() instanceof ServerLevel level) {
            GhoulingBindings.get(level).remove(this.m_20148_());
        }
    }
}
