package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The mod's criterion triggers. Each grants the advancements under data/graveyard/advancements
 * whose criteria name it.
 */
public final class TGAdvancements {
    /** A player startles a flock of six or more crows. */
    public static final Trigger SCARE_CROWS = new Trigger("scare_crows");
    /** A player is near when a scarecrow scares a crow away. */
    public static final Trigger SCARECROW = new Trigger("scarecrow");
    /** A player kills an acolyte with a dagger. */
    public static final Trigger KILLED_BY_BONE_DAGGER = new Trigger("killed_by_bone_dagger");

    private TGAdvancements() {
    }

    /** Registers the triggers with the game, at start, before the advancements naming them load. */
    public static void register() {
        CriteriaTriggers.m_10595_(SCARE_CROWS);
        CriteriaTriggers.m_10595_(SCARECROW);
        CriteriaTriggers.m_10595_(KILLED_BY_BONE_DAGGER);
    }

    /** Fires the trigger for every player within range of pos. */
    public static void triggerNearby(ServerLevel world, Vec3 pos, double range, Trigger trigger) {
        AABB box = new AABB(pos.f_82479_ - range, pos.f_82480_ - range, pos.f_82481_ - range,
                pos.f_82479_ + range, pos.f_82480_ + range, pos.f_82481_ + range);
        for (ServerPlayer player : world.m_6443_(ServerPlayer.class, box, p -> p.m_20182_().m_82557_(pos) <= range * range)) {
            trigger.trigger(player);
        }
    }

    public static final class Trigger extends SimpleCriterionTrigger<Trigger.Instance> {
        private final ResourceLocation id;

        private Trigger(String name) {
            this.id = Graveyard.id(name);
        }

        @Override
        public ResourceLocation m_7295_() {
            return this.id;
        }

        @Override
        protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
            return new Instance(this.id, player);
        }

        public void trigger(ServerPlayer player) {
            this.m_66234_(player, instance -> true);
        }

        public static final class Instance extends AbstractCriterionTriggerInstance {
            private Instance(ResourceLocation id, ContextAwarePredicate player) {
                super(id, player);
            }
        }
    }
}
