/*
 * Tests two event-driven behaviours on bare server levels that each test builds and ticks itself.
 * Villagers get exactly one goal for fleeing the mod's hostile mobs, and they act on it. A dropped
 * bone staff resists damage and outlasts a long run of ticks only when its tag holds a stored
 * ghouling.
 */
package com.garnorio.graveyard.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.entities.HostileGraveyardEntity;
import com.garnorio.graveyard.entities.ai.goals.FleeGraveyardMobsGoal;
import com.garnorio.graveyard.init.TGItems;
import com.garnorio.graveyard.mixin.MobEntityAccessor;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MerchantsAndStaffTest {
    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    @Test
    void villagerLoadedTwiceHasOneFleeGoalAndRunsFromHostileGraveyardMobs() {
        ServerLevel level = new ServerLevel();
        Villager villager = EntityType.f_20492_.m_20615_(level);
        villager.m_20242_(true);
        level.m_7967_(villager);
        // The villager has already joined through m_7967_; posting the join event again makes it
        // join twice. The count of exactly one shows the goal is not added a second time.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(villager, level));
        assertEquals(1, ((MobEntityAccessor) villager).graveyard$getGoalSelector().m_148105_().stream()
                .filter(goal -> goal.m_26015_() instanceof FleeGraveyardMobsGoal).count());

        // An anonymous subclass of HostileGraveyardEntity is enough to be fled from; no registered
        // mod entity is needed.
        HostileGraveyardEntity ghoul = EntityType.Builder.<HostileGraveyardEntity>m_20704_((t, l) -> new HostileGraveyardEntity(t, l) {
        }, MobCategory.MONSTER).m_20712_("hostile").m_20615_(level);
        ghoul.m_20242_(true);
        // The ghoul starts at x 3. After 60 ticks the distance must exceed 3, so the villager must
        // have moved away from it.
        ghoul.m_6034_(3, 0, 0);
        level.m_7967_(ghoul);
        for (int i = 0; i < 60; i++) level.tick();
        assertTrue(villager.m_20270_(ghoul) > 3, "fled to " + villager.m_20182_());
    }

    @Test
    void droppedStaffIsKeptOnlyWithAStoredGhouling() {
        ServerLevel level = new ServerLevel();
        ItemStack stored = new ItemStack(TGItems.BONE_STAFF.get());
        // An empty compound under StoredGhouling is enough here; only the key is present.
        stored.m_41784_().m_128365_("StoredGhouling", new CompoundTag());
        ItemEntity kept = new ItemEntity(level, 0, 0, 0, stored);
        ItemEntity plain = new ItemEntity(level, 0, 0, 0, new ItemStack(TGItems.BONE_STAFF.get()));
        level.m_7967_(kept);
        level.m_7967_(plain);

        // Damage is refused (false) for the staff with a stored ghouling and accepted for the
        // plain one.
        assertFalse(kept.m_6469_(new DamageSource(null), 10));
        assertTrue(plain.m_6469_(new DamageSource(null), 10));
        // A fresh plain staff is used for the ageing check, since the damaged one may already be
        // gone.
        ItemEntity plainLater = new ItemEntity(level, 0, 0, 0, new ItemStack(TGItems.BONE_STAFF.get()));
        level.m_7967_(plainLater);
        // After 6000 ticks the staff with a stored ghouling must still be alive and the plain one
        // must not.
        for (int i = 0; i < 6000; i++) level.tick();
        assertTrue(kept.m_6084_());
        assertFalse(plainLater.m_6084_());
    }
}
