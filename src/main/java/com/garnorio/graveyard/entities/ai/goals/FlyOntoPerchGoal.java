/*
 * Random flight for corvids that prefers landing spots. m_7037_ picks the target: when m_20069_ is
 * true it first tries a land position, then, on a random float at or above f_25985_, it may pick a
 * high soar point and otherwise scans a box around getSearchCenter for the best-scoring perch. If
 * those fail, it falls back to a random wander point, drawn toward home when far from it. A perch
 * is either a CORVID_BONES block standing on something, or the spot above a block that passes
 * canPerchOn. scorePerch ranks perches, and ties are broken at random.
 */
package com.garnorio.graveyard.entities.ai.goals;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.CorvidEntity;
import com.garnorio.graveyard.init.TGTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class FlyOntoPerchGoal extends WaterAvoidingRandomFlyingGoal {
    private static final int SEARCH_RADIUS = 8;
    private static final double MAX_HOME_SEARCH_DISTANCE = 48.0;
    private static final int SEARCH_HEIGHT = 6;
    private static final int SEARCH_DEPTH = 12;
    private static final int STAY_PERCHED_CHANCE = 6;
    private static final float SOAR_CHANCE = 0.25F;
    protected final CorvidEntity corvid;

    public FlyOntoPerchGoal(CorvidEntity corvid, double speed) {
        super(corvid, speed);
        this.corvid = corvid;
    }

    @Override
    public boolean m_8036_() {
        if (corvid.isPecking()) return false;
        // A perched corvid considers leaving only on a 1 in 6 roll.
        if (corvid.isPerched() && corvid.m_217043_().m_188503_(STAY_PERCHED_CHANCE) != 0) return false;
        return super.m_8036_();
    }

    @Override
    public void m_8056_() {
        corvid.takeOff();
        super.m_8056_();
        Path path = corvid.m_21573_().m_26570_();
        // If navigation now holds a path for which m_77403_ is false and whose end node is under
        // 9.0 from the corvid's block, navigation is stopped again.
        if (path == null || path.m_77403_() || path.m_77395_() == null) return;
        if (path.m_77395_().m_164702_(corvid.m_20183_()) < 9.0F) {
            corvid.m_21573_().m_26573_();
        }
    }

    protected Vec3 getSearchCenter() {
        BlockPos home = corvid.getHome();
        // The search box is centred on home only when the corvid is far from home and home passes
        // isUsableHome; otherwise it is centred on the corvid.
        if (!corvid.isFarFromHome() || !isUsableHome(home)) {
            return corvid.m_20182_();
        }
        return Vec3.m_82512_(home);
    }

    private boolean isUsableHome(BlockPos home) {
        Level world = corvid.m_9236_();
        // Home must be within 48 blocks (compared squared, 2304), and each corner of the 8-block
        // square around it, at home's height, must pass m_46805_.
        if (home.m_203193_(corvid.m_20182_()) > MAX_HOME_SEARCH_DISTANCE * MAX_HOME_SEARCH_DISTANCE) return false;
        int reach = SEARCH_RADIUS;
        return world.m_46805_(home.m_7918_(-reach, 0, -reach))
                && world.m_46805_(home.m_7918_(reach, 0, reach))
                && world.m_46805_(home.m_7918_(-reach, 0, reach))
                && world.m_46805_(home.m_7918_(reach, 0, -reach));
    }

    @Nullable
    @Override
    protected Vec3 m_7037_() {
        if (f_25725_.m_20069_()) {
            Vec3 target = LandRandomPos.m_148488_(this.f_25725_, 15, 15);
            if (target != null) return target;
        }
        Vec3 target = null;
        // Perching and soaring are tried only when the random float is at least f_25985_. Soaring
        // needs the corvid near home plus a further 25% roll, and a failed soar falls through to
        // the perch search.
        if (this.f_25725_.m_217043_().m_188501_() >= this.f_25985_) {
            target = !corvid.isFarFromHome() && this.f_25725_.m_217043_().m_188501_() < SOAR_CHANCE
                    ? this.getSoarTarget()
                    : null;
            if (target == null) target = this.getPerchTarget();
        }
        return target == null ? this.getWanderFallbackTarget() : target;
    }

    @Nullable
    private Vec3 getWanderFallbackTarget() {
        Vec3 target = corvid.isFarFromHome()
                ? DefaultRandomPos.m_148412_(f_25725_, 12, 7, Vec3.m_82512_(corvid.getHome()), Math.PI / 2)
                : null;
        if (target == null) {
            Vec3 direction = f_25725_.m_20252_(0.0F);
            target = HoverRandomPos.m_148465_(f_25725_, 8, 7, direction.f_82479_, direction.f_82481_, (float) (Math.PI / 2), 3, 1);
            if (target == null) {
                target = AirAndWaterRandomPos.m_148357_(f_25725_, 8, 4, -2, direction.f_82479_, direction.f_82481_, Math.PI / 2);
            }
        }
        if (target == null) return null;
        BlockPos own = f_25725_.m_20183_();
        double dx = own.m_123341_() - target.f_82479_;
        double dz = own.m_123343_() - target.f_82481_;
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // The height is raised so the descent is no steeper than 1:1: from y 70 to a point 6
        // blocks away at y 60, y becomes 64.
        return new Vec3(target.f_82479_, Math.max(target.f_82480_, own.m_123342_() - horizontalDistance), target.f_82481_);
    }

    @Nullable
    private Vec3 getSoarTarget() {
        Vec3 direction = this.f_25725_.m_20252_(0.0F);
        return HoverRandomPos.m_148465_(this.f_25725_, 24, 16, direction.f_82479_, direction.f_82481_, (float) (Math.PI / 2), 16, 10);
    }

    @Nullable
    private Vec3 getPerchTarget() {
        Level world = f_25725_.m_9236_();
        Vec3 center = getSearchCenter();
        BlockPos own = f_25725_.m_20183_();
        BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
        BlockPos best = null;
        int bestScore = -1;
        int ties = 0;
        for (BlockPos pos : BlockPos.m_121976_(
                Mth.m_14107_(center.f_82479_ - SEARCH_RADIUS),
                Mth.m_14107_(center.f_82480_ - SEARCH_DEPTH),
                Mth.m_14107_(center.f_82481_ - SEARCH_RADIUS),
                Mth.m_14107_(center.f_82479_ + SEARCH_RADIUS),
                Mth.m_14107_(center.f_82480_ + SEARCH_HEIGHT),
                Mth.m_14107_(center.f_82481_ + SEARCH_RADIUS)
        )) {
            // The scan covers 17 by 19 by 17 positions: 8 each way horizontally, 12 below and 6
            // above the center.
            if (own.equals(pos)) continue;
            double dx = own.m_123341_() - pos.m_123341_();
            double dz = own.m_123343_() - pos.m_123343_();
            // This skips spots too far below: from y 70, a spot 3 blocks away horizontally must be
            // at y 65 or higher.
            if (own.m_123342_() - pos.m_123342_() > Math.sqrt(dx * dx + dz * dz) + 2.0) continue;
            BlockPos ground = pos.m_7495_();
            boolean bonePerch = isBonePerch(world, pos);
            // A bone perch is the bone block itself; otherwise the block below must pass
            // canPerchOn. Both the spot and the block above it must pass isClear.
            boolean solidGround = !bonePerch && canPerchOn(world, ground);
            if (!(solidGround || bonePerch) || !isClear(world, pos) || !isClear(world, scratch.m_122159_(pos, Direction.UP))) continue;
            BlockState state = bonePerch ? world.m_8055_(pos) : world.m_8055_(ground);
            int score = scorePerch(state, ground);
            if (score > bestScore) {
                bestScore = score;
                best = pos.m_7949_();
                ties = 1;
            } else if (score == bestScore && f_25725_.m_217043_().m_188503_(++ties) == 0) {
                best = pos.m_7949_();
            }
        }
        // isRepelled is checked only for the winner; if it refuses, the search yields null and
        // m_7037_ falls back to a wander point instead of the next-best spot.
        return best == null || isRepelled(world, best) ? null : Vec3.m_82539_(best);
    }

    private static boolean isField(BlockState state) {
        return state.m_60713_(Blocks.f_50093_) || state.m_204336_(BlockTags.f_13073_);
    }

    protected int scorePerch(BlockState ground, BlockPos pos) {
        if (ground.m_204336_(TGTags.CORVID_BONES)) return 3;
        // Score 2 needs a field block that is also in the corvid's perch tag; bones score 3 and
        // CROW_LANDMARKS score 1.
        if ((ground.m_60713_(Blocks.f_50093_) || ground.m_204336_(BlockTags.f_13073_)) && ground.m_204336_(corvid.getPerchTag())) return 2;
        if (ground.m_204336_(TGTags.CROW_LANDMARKS)) return 1;
        return 0;
    }

    protected boolean canPerchOn(Level world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        // Crows skip field blocks when the crowsEatCrops config flag is false; the flag defaults
        // to true.
        if (corvid.getSpecies() == CorvidEntity.Species.CROW
                && isField(state) && !Graveyard.getConfig().flag("crowsEatCrops", true)) {
            return false;
        }
        return state.m_204336_(corvid.getPerchTag()) && !state.m_60812_(world, pos).m_83281_();
    }

    private boolean isBonePerch(Level world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        // A bone block counts only if its own m_60812_ shape passes m_83281_, as isClear also
        // accepts, while the block beneath must fail it, the same shape rule that canPerchOn sets
        // for ground.
        if (!state.m_204336_(TGTags.CORVID_BONES) || !state.m_60812_(world, pos).m_83281_()) return false;
        BlockPos ground = pos.m_7495_();
        return !world.m_8055_(ground).m_60812_(world, ground).m_83281_();
    }

    protected boolean isRepelled(Level world, BlockPos pos) {
        return false;
    }

    private boolean isClear(Level world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        return state.m_60795_() || state.m_60812_(world, pos).m_83281_();
    }
}
