/*
 * Steers CorvidEntity flight: each m_8126_ call either flies toward a pending MOVE_TO target or,
 * with none, hands off to coast. Steering turns yaw toward the target, sets forward speed from one
 * of two attributes, and eases vertical velocity toward a rate clamped between -MAX_SINK and
 * MAX_CLIMB while pitch follows the slope. Because m_8126_ switches the operation to WAIT, later
 * calls coast until the target is set to MOVE_TO again.
 */
package com.garnorio.graveyard.entities.ai.control;

import com.garnorio.graveyard.entities.CorvidEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;

public class CorvidMoveControl extends FlyingMoveControl {
    private static final float MAX_PITCH_CHANGE = 10.0F;
    private static final double VERTICAL_DEADZONE = 0.15;
    private static final double VERTICAL_GAIN = 0.2;
    private static final double CRUISE_SPEED = 0.25;
    private static final double MAX_SINK = 0.3;
    private static final double MAX_CLIMB = 0.2;
    private static final double COAST_THRUST = 0.6;
    private final CorvidEntity corvid;

    public CorvidMoveControl(CorvidEntity entity) {
        super(entity, 10, false);
        corvid = entity;
    }

    @Override
    public void m_8126_() {
        if (f_24981_ != MoveControl.Operation.MOVE_TO) {
            coast();
            return;
        }
        // From here the next call takes the coast branch unless something sets the operation back
        // to MOVE_TO in between.
        f_24981_ = MoveControl.Operation.WAIT;
        f_24974_.m_20242_(!f_24974_.m_20096_());
        double dx = f_24975_ - f_24974_.m_20185_();
        double dy = f_24976_ - f_24974_.m_20186_();
        double dz = f_24977_ - f_24974_.m_20189_();
        double distanceSq = dx * dx + dy * dy + dz * dz;
        // sqrt(2.5E-7) is 0.0005, so a target this close only zeroes m_21567_ and m_21564_; yaw
        // and pitch are not turned toward a zero-length offset.
        if (distanceSq < 2.5E-7) {
            f_24974_.m_21567_(0.0F);
            f_24974_.m_21564_(0.0F);
            return;
        }
        // 180 / PI converts radians to degrees. The -90 offset makes a target straight
        // along +z give yaw 0 (atan2 gives 90, minus 90).
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / (float) Math.PI)) - 90.0F;
        f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), yaw, 90.0F));
        // Yaw has already turned, so a corvid preparing takeoff faces its target without gaining
        // forward speed.
        if (corvid.isPreparingTakeoff()) {
            f_24974_.m_7910_(0.0F);
            f_24974_.m_21564_(0.0F);
            return;
        }
        double attribute = f_24974_.m_21133_(f_24974_.m_20096_() ? Attributes.f_22279_ : Attributes.f_22280_);
        f_24974_.m_7910_((float) (f_24978_ * attribute));
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        Vec3 velocity = f_24974_.m_20184_();
        double desired;
        // Within 0.15 of the target height the corvid holds level; under 1 block away horizontally
        // it uses dy * 0.2, so dy = 2 gives 0.4, clamped to 0.2; otherwise it follows the straight
        // slope to the target.
        if (Math.abs(dy) < VERTICAL_DEADZONE) {
            desired = 0.0;
        } else if (horizontal < 1.0) {
            desired = Mth.m_14008_(dy * VERTICAL_GAIN, -MAX_SINK, MAX_CLIMB);
        } else {
            // cruise is at least 0.25, so with slow horizontal speed, dy = 2 and horizontal = 10
            // give 0.25 * 2 / 10 = 0.05; dy = -10 over 5 blocks gives -0.5, clamped to -0.3.
            double cruise = Math.max(Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_), CRUISE_SPEED);
            desired = Mth.m_14008_(cruise * dy / horizontal, -MAX_SINK, MAX_CLIMB);
        }
        // Only the vertical component changes, moving 30% of the way to desired each call: 0
        // toward 0.2 becomes 0.06.
        f_24974_.m_20334_(velocity.f_82479_, Mth.m_14139_(0.3, velocity.f_82480_, desired), velocity.f_82481_);
        f_24974_.m_21567_(0.0F);
        // Climbing gives negative pitch: dy = 1 over 1 block is -45 degrees, reached at most 10
        // degrees per call.
        float pitch = (float) -(Mth.m_14136_(dy, horizontal) * (180F / (float) Math.PI));
        f_24974_.m_146926_(m_24991_(f_24974_.m_146909_(), pitch, MAX_PITCH_CHANGE));
    }

    // Without a move target, keep gliding while airborne or drop back to normal gravity.
    private void coast() {
        if (!corvid.isFlying() || corvid.isHopping() || f_24974_.m_20096_() || !corvid.m_6084_()) {
            f_24974_.m_20242_(false);
            f_24974_.m_21567_(0.0F);
            f_24974_.m_21564_(0.0F);
            return;
        }
        f_24974_.m_20242_(true);
        double attribute = f_24974_.m_21133_(Attributes.f_22280_);
        f_24974_.m_7910_((float) (COAST_THRUST * attribute));
        Vec3 velocity = f_24974_.m_20184_();
        // Coasting vertical target is 0.25 when m_20069_ is true, 0.12 while f_19862_ is set,
        // otherwise a slow sink of 0.04; the blend below moves 20% of the way per call, so 0
        // toward -0.04 becomes -0.008.
        double targetVy = f_24974_.m_20069_() ? CRUISE_SPEED : f_24974_.f_19862_ ? 0.12 : -0.04;
        f_24974_.m_20334_(velocity.f_82479_, Mth.m_14139_(VERTICAL_GAIN, velocity.f_82480_, targetVy), velocity.f_82481_);
        f_24974_.m_21567_(0.0F);
        f_24974_.m_146926_(m_24991_(f_24974_.m_146909_(), 0.0F, MAX_PITCH_CHANGE));
    }
}
