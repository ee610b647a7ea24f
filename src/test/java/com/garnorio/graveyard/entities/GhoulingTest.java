/*
 * Tests the ghouling, a mob bound to an owning player, on a server created for each test in a
 * JUnit temporary directory, together with that server's level and an owner player. The tests
 * cover saving owner and sitting state, the sitting pose rules, reading an old owner name through
 * usercache.json, taking the owner's targets, the rules of canAttackWithOwner, and the
 * GhoulingBindings record, both in saved data and when imported from a legacy text file. Some
 * tests start a second MinecraftServer on the same world directory to prove that data reached the
 * disk.
 */
package com.garnorio.graveyard.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.init.TGEntities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GhoulingTest {
    @TempDir
    Path dir;
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer owner;

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    @BeforeEach
    void world() {
        // The world always lives under the per-test directory, which lets a second server opened
        // on the same path read what the first one saved.
        server = new MinecraftServer(dir.resolve("world"));
        level = server.m_129783_();
        owner = player();
    }

    private ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        return player;
    }

    private <T extends Entity> T spawn(EntityType<T> type) {
        T entity = type.m_20615_(level);
        entity.m_20242_(true);
        level.m_7967_(entity);
        return entity;
    }

    private GhoulingEntity ghouling(ServerPlayer player) {
        GhoulingEntity ghouling = spawn(TGEntities.GHOULING.get());
        ghouling.setOwner(player);
        return ghouling;
    }

    /**
     * Builds an unregistered type named "test" in MISC, so that vanilla classes such as creepers,
     * ghasts and horses can be created on the level.
     */
    private static <T extends Entity> EntityType<T> type(EntityType.EntityFactory<T> factory) {
        return EntityType.Builder.m_20704_(factory, MobCategory.MISC).m_20712_("test");
    }

    @Test
    void savedAndLoadedKeepsOwnerAndSitting() {
        GhoulingEntity ghouling = ghouling(owner);
        // One main-hand interaction by the owner makes the ghouling sit and also raises its pose;
        // the same interaction later stands it up again.
        owner.m_36157_(ghouling, InteractionHand.MAIN_HAND);
        assertTrue(ghouling.isSitting() && ghouling.isInSittingPose());

        GhoulingEntity loaded = TGEntities.GHOULING.get().m_20615_(level);
        // The blank ghouling is loaded from the saved tag, so owner and both sitting flags come
        // only from what was written.
        loaded.m_20258_(ghouling.m_20240_(new CompoundTag()));
        assertEquals(owner.m_20148_(), loaded.getOwnerUuid());
        assertTrue(loaded.isSitting() && loaded.isInSittingPose());
    }

    @Test
    void sittingPoseIsRaisedOnlyByItsOwnSetterButClearedWithSitting() {
        GhoulingEntity ghouling = ghouling(owner);
        // Setting sitting alone leaves the pose down, yet clearing sitting also lowers a pose that
        // was raised.
        ghouling.setSitting(true);
        assertFalse(ghouling.isInSittingPose());
        ghouling.setInSittingPose(true);
        ghouling.setSitting(false);
        assertFalse(ghouling.isInSittingPose());
    }

    @Test
    void ownerSavedAsNameResolvesThroughUserCacheOrStaysUnset() throws Exception {
        UUID steve = UUID.randomUUID();
        // The cache spells the name "Steve" while the tag holds "steve", so the lookup must match
        // regardless of case.
        Files.writeString(dir.resolve("usercache.json"), "[{\"name\":\"Steve\",\"uuid\":\"" + steve + "\"}]");
        CompoundTag old = new CompoundTag();
        old.m_128359_("Owner", "steve");
        GhoulingEntity ghouling = spawn(TGEntities.GHOULING.get());
        ghouling.m_20258_(old);
        assertEquals(steve, ghouling.getOwnerUuid());

        old.m_128359_("Owner", "Nobody");
        GhoulingEntity unknown = spawn(TGEntities.GHOULING.get());
        unknown.m_20258_(old);
        // A name absent from the cache leaves the owner unset and does not fail the load.
        assertNull(unknown.getOwnerUuid());
    }

    @Test
    void targetsWhatItsOwnerAttackedOncePerAttack() {
        GhoulingEntity ghouling = ghouling(owner);
        Villager villager = spawn(EntityType.f_20492_);
        // The tick before the attack lets the ghouling settle first, so the target it has
        // afterwards can only come from the attack.
        level.tick();
        owner.m_5706_(villager);
        level.tick();
        assertSame(villager, ghouling.m_5448_());

        ghouling.m_6710_(null);
        level.tick();
        // Clearing the target and ticking again must not bring back the old attack; only the new
        // attack that follows sets the target again.
        assertNull(ghouling.m_5448_());
        owner.m_5706_(villager);
        level.tick();
        assertSame(villager, ghouling.m_5448_());
    }

    @Test
    void neverTargetsWhileSittingNorItsOwnerOrFellowMinion() {
        GhoulingEntity ghouling = ghouling(owner);
        GhoulingEntity fellow = ghouling(owner);
        Villager villager = spawn(EntityType.f_20492_);
        // Sitting stops it from taking up the owner's attack.
        owner.m_36157_(ghouling, InteractionHand.MAIN_HAND);
        level.tick();
        owner.m_5706_(villager);
        level.tick();
        assertNull(ghouling.m_5448_());

        owner.m_36157_(ghouling, InteractionHand.MAIN_HAND);
        // Once it stands, the owner hitting a fellow minion must still not become its target.
        owner.m_5706_(fellow);
        level.tick();
        assertNull(ghouling.m_5448_());
        // The target setter refuses the owner and a fellow minion directly, even without any
        // attack.
        ghouling.m_6710_(owner);
        assertNull(ghouling.m_5448_());
        ghouling.m_6710_(fellow);
        assertNull(ghouling.m_5448_());
    }

    @Test
    void canAttackWithOwnerRules() {
        GhoulingEntity ghouling = ghouling(owner);
        assertFalse(ghouling.canAttackWithOwner(type(Creeper::new).m_20615_(level), owner));
        assertFalse(ghouling.canAttackWithOwner(type(Ghast::new).m_20615_(level), owner));
        // A fresh minion of the same owner counts as a fellow.
        assertFalse(ghouling.canAttackWithOwner(ghouling(owner), owner));
        assertTrue(ghouling.canAttackWithOwner(spawn(EntityType.f_20492_), owner));

        ServerPlayer other = player();
        GhoulingEntity othersMinion = ghouling(other);
        // Another player and that player's minion are valid targets until a shared team and the
        // server flag refuse them.
        assertTrue(ghouling.canAttackWithOwner(othersMinion, owner));
        assertTrue(ghouling.canAttackWithOwner(other, owner));
        PlayerTeam team = level.m_6188_().addPlayerTeam("team");
        level.m_6188_().addPlayerToTeam(owner.m_6302_(), team);
        level.m_6188_().addPlayerToTeam(other.m_6302_(), team);
        team.setAllowFriendlyFire(false);
        // On one team with friendly fire off, both the other player and the other player's minion
        // are refused.
        assertFalse(ghouling.canAttackWithOwner(other, owner));
        assertFalse(ghouling.canAttackWithOwner(othersMinion, owner));
        team.setAllowFriendlyFire(true);
        server.m_129997_(false);
        // With friendly fire back on, turning the server flag off still refuses both.
        assertFalse(ghouling.canAttackWithOwner(other, owner));
        assertFalse(ghouling.canAttackWithOwner(othersMinion, owner));

        AbstractHorse horse = type(AbstractHorse::new).m_20615_(level);
        assertTrue(ghouling.canAttackWithOwner(horse, owner));
        // The horse is allowed until m_30651_(true) is applied to it.
        horse.m_30651_(true);
        assertFalse(ghouling.canAttackWithOwner(horse, owner));
        // An anonymous TamableAnimal with no owner is allowed; once another player owns it, it is
        // refused.
        TamableAnimal wolf = EntityType.Builder.<TamableAnimal>m_20704_((t, l) -> new TamableAnimal(t, l) {
        }, MobCategory.MISC).m_20712_("wolf").m_20615_(level);
        assertTrue(ghouling.canAttackWithOwner(wolf, owner));
        wolf.m_21828_(other);
        assertFalse(ghouling.canAttackWithOwner(wolf, owner));
    }

    @Test
    void bindingFollowsTheGhoulingThroughASaveAndEndsWithIt() {
        GhoulingEntity ghouling = ghouling(owner);
        ghouling.m_6034_(3, 70, -5);
        // The binding is recorded on a tick, with the owner, the dimension Level.f_46428_, the
        // ghouling's block position and false.
        level.tick();
        GhoulingBindings.Binding binding = GhoulingBindings.get(level).get(ghouling.m_20148_());
        assertEquals(new GhoulingBindings.Binding(owner.m_20148_(), Level.f_46428_, ghouling.m_20183_(), false), binding);
        server.saveAllChunks();

        ServerLevel reloaded = new MinecraftServer(dir.resolve("world")).m_129783_();
        assertEquals(binding, GhoulingBindings.get(reloaded).get(ghouling.m_20148_()));

        // Death from 1000 damage removes the entry from the live level's bindings at once.
        ghouling.m_6469_(new DamageSource(owner), 1000);
        assertNull(GhoulingBindings.get(level).get(ghouling.m_20148_()));
    }

    @Test
    void legacyMappingIsImportedOnceWithBadLinesSkipped() throws Exception {
        UUID ghouling = UUID.randomUUID(), other = UUID.randomUUID(), late = UUID.randomUUID();
        Path legacy = dir.resolve("world").resolve("graveyardGhoulingUUIDmapping.txt");
        Files.createDirectories(legacy.getParent());
        // Lines: one valid entry, one without a colon, one blank, and one with spaces around the
        // colon that must still be read, which gives two imports and two skipped lines.
        Files.writeString(legacy, ghouling + ":" + owner.m_20148_() + "\nno colon here\n\n " + other + " : " + owner.m_20148_() + "\n");
        // An imported binding has no position, only the owner, the dimension and false.
        GhoulingBindings.Binding imported = new GhoulingBindings.Binding(owner.m_20148_(), Level.f_46428_, null, false);
        assertEquals(imported, GhoulingBindings.get(level).get(ghouling));
        assertEquals(imported, GhoulingBindings.get(level).get(other));
        server.saveAllChunks();

        // Rewriting the legacy file after a save must not be read again: the earlier imports
        // survive through saved data, while the late entry is ignored.
        Files.writeString(legacy, late + ":" + owner.m_20148_() + "\n");
        GhoulingBindings again = GhoulingBindings.get(new MinecraftServer(dir.resolve("world")).m_129783_());
        assertEquals(imported, again.get(ghouling));
        assertNull(again.get(late));
    }
}
