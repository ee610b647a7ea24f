/*
 * Static handlers for world events. Loading villagers and wandering traders gives each a single
 * flee goal, and mob deaths other than corvids feed CrowAnchors. Item and lectern use pass a book
 * stack through DiaryPageItem.pageOf into Chronicle.find. Axe use on a smoldering pillar swaps in
 * its stripped state, with smolderingStrippedState deciding which blocks qualify.
 */
package com.garnorio.graveyard.event;

import com.garnorio.graveyard.blocks.SmolderingPillarBlock;
import com.garnorio.graveyard.chronicle.Chronicle;
import com.garnorio.graveyard.entities.CorvidEntity;
import com.garnorio.graveyard.entities.ai.goals.FleeGraveyardMobsGoal;
import com.garnorio.graveyard.item.BoneStaffItem;
import com.garnorio.graveyard.item.DiaryPageItem;
import com.garnorio.graveyard.mixin.MobEntityAccessor;
import com.garnorio.graveyard.util.CrowAnchors;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public final class CommonEvents {
    private CommonEvents() {}

    /** Runs when an entity is loaded into a world. */
    public static void onEntityLoad(Entity entity) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        if (entity instanceof Villager villager) {
            addFleeGoal(villager, 0.7, 1.0);
        } else if (entity instanceof WanderingTrader trader) {
            addFleeGoal(trader, 0.5, 0.5);
        } else if (entity instanceof ItemEntity item
                && item.m_32055_().m_41720_() instanceof BoneStaffItem
                && item.m_32055_().m_41782_() && item.m_32055_().m_41783_().m_128441_("StoredGhouling")) {
            // This is reached only for a dropped BoneStaffItem whose tag exists and holds the
            // StoredGhouling key, and m_41782_ is tested before m_41783_ is read.
            item.m_149678_();
            item.m_20331_(true);
        }
    }

    /**
     * Adds FleeGraveyardMobsGoal at priority 1 unless one is already registered, so an entity that
     * is loaded again still holds a single copy; onEntityLoad supplies the speeds, 0.7 and 1.0 for
     * villagers and 0.5 for both on traders.
     */
    private static void addFleeGoal(AbstractVillager merchant, double slowSpeed, double fastSpeed) {
        GoalSelector goals = ((MobEntityAccessor) merchant).graveyard$getGoalSelector();
        if (goals.m_148105_().stream().noneMatch(goal -> goal.m_26015_() instanceof FleeGraveyardMobsGoal)) {
            goals.m_25352_(1, new FleeGraveyardMobsGoal(merchant, slowSpeed, fastSpeed));
        }
    }

    /** Records the death position of every mob except corvids with the crow anchors. */
    public static void onDeath(LivingEntity entity) {
        if (entity instanceof Mob && !(entity instanceof CorvidEntity)) {
            CrowAnchors.recordDeath(entity.m_9236_(), entity.m_20183_());
        }
    }

    public static void onUseItem(Player player, InteractionHand hand) {
        // Only server players whose m_5833_() is false reach this. The stack in the used hand is
        // checked for a chronicle page; a diary page records itself when used.
        ItemStack stack = player.m_21120_(hand);
        if (player instanceof ServerPlayer serverPlayer && !serverPlayer.m_5833_() && !(stack.m_41720_() instanceof DiaryPageItem)) {
            findPage(serverPlayer, stack);
        }
    }

    /**
     * A chronicle find fires for the lectern's book only when usesBlock lets the click act on the
     * block and the lectern's m_59567_ is true; other block entities are ignored.
     */
    public static void onUseBlock(Player player, Level world, BlockPos pos) {
        if (player instanceof ServerPlayer serverPlayer
                && usesBlock(serverPlayer)
                && world.m_7702_(pos) instanceof LecternBlockEntity lectern
                && lectern.m_59567_()) {
            findPage(serverPlayer, lectern.m_59566_());
        }
    }

    /**
     * The result is true when m_5833_ is set, m_36341_ is false, or both hands are empty. For
     * example, with m_36341_ true, a sword in the main hand and m_5833_ false, it gives false ||
     * false || false, so the lectern is skipped.
     */
    private static boolean usesBlock(Player player) {
        boolean holdsItem = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        return player.m_5833_() || !player.m_36341_() || !holdsItem;
    }

    /**
     * Only stacks for which pageOf returns a non-null page reach Chronicle.find; anything else
     * does nothing.
     */
    private static void findPage(ServerPlayer player, ItemStack book) {
        String page = DiaryPageItem.pageOf(book);
        if (page != null) {
            Chronicle.find(player, page);
        }
    }

    /** The stripped counterpart of a smoldering pillar state, or null if the block is not one. */
    @Nullable
    public static BlockState smolderingStrippedState(BlockState state) {
        // stripSmolderingPillar treats a null result as a block it cannot strip and passes.
        return state.m_60734_() instanceof SmolderingPillarBlock pillar ? pillar.strippedState(state) : null;
    }

    /** Axe use on a smoldering pillar. */
    public static InteractionResult stripSmolderingPillar(Player player, Level world, InteractionHand hand,
                                                          BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        ItemStack stack = player.m_21120_(hand);
        BlockState stripped = smolderingStrippedState(world.m_8055_(pos));
        // PASS leaves the interaction to other handlers when there is no stripped state, the stack
        // is not an AxeItem, m_5833_ is set, an off-hand shield outranks the main hand, or
        // mayModify refuses.
        if (stripped == null || !(stack.m_41720_() instanceof AxeItem) || player.m_5833_()
                || shieldTakesPriority(player, hand) || !mayModify(player, world, pos, stack)) {
            return InteractionResult.PASS;
        }
        // The sound plays before the f_46443_ check, and only the branch below changes the world.
        world.m_5594_(player, pos, SoundEvents.f_11688_, SoundSource.BLOCKS, 1.0f, 1.0f);
        if (!world.f_46443_) {
            // The block change, game event, advancement trigger and one point of durability loss
            // happen together in this branch, and when the stack breaks m_21190_ is called with
            // the hand used.
            world.m_7731_(pos, stripped, 11);
            world.m_220407_(GameEvent.f_157792_, pos, GameEvent.Context.m_223719_(player, stripped));
            if (player instanceof ServerPlayer serverPlayer) {
                CriteriaTriggers.f_10562_.m_285767_(serverPlayer, pos, stack);
            }
            stack.m_41622_(1, player, user -> user.m_21190_(hand));
        }
        // The result depends only on f_46443_, since every earlier refusal has already returned
        // PASS.
        return InteractionResult.m_19078_(world.f_46443_);
    }

    /** Main-hand use yields to an off-hand shield unless the player is sneaking. */
    private static boolean shieldTakesPriority(Player player, InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND
                && player.m_21206_().m_150930_(Items.f_42740_)
                && !player.m_36341_();
    }

    /**
     * Either the f_35938_ ability flag or the stack's m_204121_ test against the block at pos lets
     * the strip go ahead, and that test takes the level's f_256747_ registry.
     */
    private static boolean mayModify(Player player, Level world, BlockPos pos, ItemStack stack) {
        return player.m_150110_().f_35938_
                || stack.m_204121_(world.m_9598_().m_175515_(Registries.f_256747_),
                        new BlockInWorld(world, pos, false));
    }
}
