package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.entities.ai.goals.CircleAnchorGoal;
import com.garnorio.graveyard.entities.ai.goals.FlockStartleGoal;
import com.garnorio.graveyard.entities.ai.goals.FlyOntoPerchGoal;
import com.garnorio.graveyard.entities.ai.goals.JoinFlockGoal;
import com.garnorio.graveyard.init.TGSounds;
import com.garnorio.graveyard.init.TGTags;
import com.garnorio.graveyard.util.CrowAnchors;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link CorvidEntity} that travels in <em>flocks</em>. An alarm raised by one crow spreads
 * to its nearby flockmates, and flock leaders search for anchors that the whole flock circles.
 */
public class CrowEntity extends CorvidEntity {

	@Override
	public Species getSpecies() {
		return Species.CROW;
	}

	/** Most crows a single flock may hold, leader included. */
	private static final int MAX_FLOCK = 12;
	/** Radius searched for a flock to join. */
	private static final int FLOCK_SEARCH_RADIUS = 12;
	/** Squared distance within which a follower counts as close to its leader. */
	private static final int CLOSE_TO_LEADER_SQ = 144;
	/** How long an alarm lasts (6s). */
	private static final int ALARM_TICKS = 120 /* 6s */;
	/** Radius within which an alarm spreads to flockmates. */
	private static final int ALARM_SPREAD_RADIUS = 16;
	/** Ticks of alarm delay per block of distance from the crow raising the alarm. */
	private static final float ALARM_TICKS_PER_BLOCK = 0.5F;
	/** How often a flock leader searches for an anchor (5s). */
	private static final int ANCHOR_INTERVAL = 100 /* 5s */;

	/** The neighbour this crow follows; {@code null} when it leads a flock or is alone. */
	@Nullable
	private CrowEntity leader;
	/** How many crows this one leads, itself included; a crow that follows somebody stays at 1. */
	private int groupSize = 1;
	/** Ticks left of this crow's alarm. */
	private int alarm;
	/** Ticks until this crow joins a freshly raised alarm; crows nearer the caller wake first. */
	private int alarmDelay;
	/** Whether this crow is circling its flock's anchor. */
	private boolean circling;
	/** The anchor this crow's flock circles, if one is near; only flock leaders actually search. */
	@Nullable
	private CrowAnchors.Anchor anchor;
	/** Whether this crow is currently gliding, as opposed to flapping. */
	private boolean gliding;

	public CrowEntity(EntityType<? extends CorvidEntity> type, Level world) {
		super(type, world);
	}

	/** Blocks the crow settles on. */
	@Override
	public TagKey<Block> getPerchTag() {
		return TGTags.CROW_SETTLE;
	}

	@Override
	public int m_5792_() {
		return 12;
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new FlockStartleGoal(this));
		this.f_21345_.m_25352_(2, new CircleAnchorGoal(this));
		this.f_21345_.m_25352_(3, new JoinFlockGoal(this));
		this.f_21345_.m_25352_(4, new FlyOntoPerchGoal(this, 1.0D));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		if (this.m_9236_().m_5776_()) {
			return;
		}

		// A crow's leader may be dead or removed
		if (this.leader != null && !this.leader.m_6084_()) {
			// The count is decremented on the departed leader, which keeps the pairing with the
			// increment in findFlock.
			this.leaveFlock();
		}

		// an alarm ripples out towards the nearer crows one tick at a time
		if (this.alarmDelay > 0 && --this.alarmDelay == 0) {
			this.alarm = ALARM_TICKS;
		}

		// every crow counts down its own alarm, leader or not
		if (this.alarm > 0) {
			this.alarm--;
		}

		this.updateAnchor();
	}

	@Override
	public void m_142687_(Entity.RemovalReason reason) {
		// The flock's count is released before removal. Followers of a removed crow drop it
		// themselves through the check in m_8119_.
		this.leaveFlock();
		super.m_142687_(reason);
	}

	/** Whether this crow follows a living leader. */
	public boolean hasLeader() {
		return this.leader != null && this.leader.m_6084_();
	}

	/** The crow the flock answers to: itself when it leads, its leader when it follows. */
	public CrowEntity getFlockHead() {
		return this.hasLeader() ? this.leader : this;
	}

	/** Whether this crow leads a flock rather than follows one. */
	public boolean isSentinel() {
		return !this.hasLeader();
	}

	/** Whether another crow may join this one as a follower. */
	private boolean canAcceptMembers() {
		return !this.hasLeader() && this.groupSize < MAX_FLOCK;
	}

	/** Whether this crow follows a leader within {@link #CLOSE_TO_LEADER_SQ}. */
	public boolean isCloseToLeader() {
		// 144 is 12 squared, compared against the squared distance.
		return this.hasLeader() && this.m_20280_(this.leader) <= CLOSE_TO_LEADER_SQ;
	}

	/** Take off and fly toward the leader. */
	public void moveTowardLeader() {
		if (this.hasLeader()) {
			this.takeOff();
			this.m_21573_().m_5624_(this.leader, 1.0D);
		}
	}

	/** Join the flock of the first nearby crow whose flock head has room. */
	public void findFlock() {
		// A crow that already has followers never joins another flock, so flocks stay one level
		// deep.
		if (this.hasLeader() || this.groupSize > 1) {
			return;
		}

		List<CrowEntity> others = this.m_9236_().m_6443_(CrowEntity.class, this.m_20191_().m_82400_(FLOCK_SEARCH_RADIUS),
				other -> other != this && other.m_6084_());

		for (CrowEntity other : others) {
			CrowEntity head = other.getFlockHead();

			// Joining the head rather than the neighbour keeps followers pointing straight at a
			// leader. MAX_FLOCK counts the leader, so a flock holds at most 11 followers.
			if (head != this && head.canAcceptMembers()) {
				this.leader = head;
				// This keeps groupSize at one plus the number of crows whose leader is this crow.
				// leaveFlock is the only place that undoes it.
				head.groupSize++;
				return;
			}
		}
	}

	private void leaveFlock() {
		if (this.leader != null) {
			this.leader.groupSize--;
			this.leader = null;
		}
	}

	/** The size of this crow's flock, itself included. */
	public int getFlockSize() {
		return this.getFlockHead().groupSize;
	}

	/** Whether this crow is currently alarmed. */
	public boolean isAlarmed() {
		return this.alarm > 0;
	}

	/**
	 * Alarm this crow at once and pass the alarm on to nearby members of its flock, each
	 * delayed by its distance from this crow. Does nothing while this crow is already alarmed.
	 */
	public void raiseAlarm() {
		// While alarmed, repeated calls neither restart the timer nor replay the sound.
		if (this.alarm > 0) {
			return;
		}

		this.alarm = ALARM_TICKS;
		this.circling = false;
		this.m_5496_(TGSounds.CROW_ALARM.get(), 0.7F, 0.9F + this.m_217043_().m_188501_() * 0.2F);

		CrowEntity head = this.getFlockHead();
		// Only crows sharing this crow's flock head are reached. A follower's alarm therefore also
		// reaches its leader.
		List<CrowEntity> flock = this.m_9236_().m_6443_(CrowEntity.class, this.m_20191_().m_82400_(ALARM_SPREAD_RADIUS),
				other -> other != this && other.m_6084_() && other.getFlockHead() == head);

		for (CrowEntity other : flock) {
			// Crows already alarmed or already waiting keep their own timing, so overlapping
			// alarms never reschedule or extend one another.
			if (other.alarm == 0 && other.alarmDelay == 0) {
				// Worked example: a flockmate 10 blocks away gets 1 + floor(10 × 0.5) = 6 ticks of
				// delay. The leading 1 keeps every delay at least 1, because a delay of 0 is never
				// counted down and so never sets the alarm.
				other.alarmDelay = 1 + Mth.m_14143_(this.m_20270_(other) * ALARM_TICKS_PER_BLOCK);
			}
		}
	}

	public boolean isCircling() {
		return this.circling;
	}

	public void setCircling(boolean circling) {
		this.circling = circling;
	}

	/** The anchor this crow's flock circles; the flock head's find speaks for the whole group. */
	@Nullable
	public CrowAnchors.Anchor getAnchor() {
		return this.getFlockHead().anchor;
	}

	/**
	 * Only a flock leader looks for an anchor, every {@link #ANCHOR_INTERVAL} ticks; followers
	 * hold none and use their leader's instead.
	 */
	private void updateAnchor() {
		if (this.hasLeader()) {
			this.anchor = null;
			return;
		}

		// stagger the searches of different crows by entity id
		if ((this.f_19797_ + this.m_19879_()) % ANCHOR_INTERVAL != 0) {
			return;
		}

		// The cast relies on the early return at the top of m_8119_.
		this.anchor = CrowAnchors.find((ServerLevel) this.m_9236_(), this.m_20183_());

		if (this.anchor == null) {
			this.circling = false;
		}
	}

	/** Followers make no ambient sound; only a sentinel speaks for the flock. */
	@Override
	@Nullable
	protected SoundEvent m_7515_() {
		return this.hasLeader() ? null : super.m_7515_();
	}

	@Override
	public int m_8100_() {
		return 300;
	}

	@Override
	public boolean isGliding() {
		return this.gliding;
	}

	public void setGliding(boolean gliding) {
		this.gliding = gliding;
	}

	/** An alarmed crow does not peck. */
	@Override
	protected boolean canPeck() {
		return super.canPeck() && !this.isAlarmed();
	}
}
