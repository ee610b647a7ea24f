// Stand-in for Minecraft's MoveControl: turns a walking mob toward its wanted position and sets its speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    /** mob */
    protected final Mob f_24974_;
    /** wantedX */
    protected double f_24975_;
    /** wantedY */
    protected double f_24976_;
    /** wantedZ */
    protected double f_24977_;
    /** speedModifier */
    protected double f_24978_;
    /** operation */
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        f_24974_ = mob;
    }

    /** setWantedPosition */
    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        f_24981_ = Operation.MOVE_TO;
    }

    /** tick */
    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        f_24981_ = Operation.WAIT;
        double dx = f_24975_ - f_24974_.m_20185_(), dz = f_24977_ - f_24974_.m_20189_();
        if (dx * dx + dz * dz < 2.5E-7) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), (float) Math.toDegrees(Mth.m_14136_(dz, dx)) - 90.0F, 90.0F));
        f_24974_.m_7910_((float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_)));
    }

    /** rotlerp: from turned toward to by at most max degrees. */
    protected float m_24991_(float from, float to, float max) {
        float change = Math.max(-max, Math.min(max, Mth.m_14177_(to - from)));
        return Mth.m_14177_(from + change);
    }

    public enum Operation {
        WAIT, MOVE_TO
    }
}
