/*
 * Gives a PathfinderMob an owner and a sitting state of its own. The owner UUID and a flags byte,
 * whose lowest bit is the sitting pose, live in synced entity data, while the sitting wish is a
 * plain field kept in NBT. Targeting goes through m_6779_, which m_6710_ also consults, so the
 * owner and creatures sharing that owner are never chosen. Alliance is delegated to the owner when
 * one resolves, and canAttackWithOwner adds the rules for joining an owner's fight.
 */
package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.Graveyard;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for Graveyard's owner-following entities. It carries the owner and
 * sitting state that {@code TamableAnimal} would otherwise provide, without being
 * an animal.
 */
public class GraveyardMinionEntity extends PathfinderMob {
	/**
	 * Assigned in the static block at the end of the class. Java runs static initializers in
	 * source order, so it is registered after TAMEABLE_FLAGS.
	 */
	protected static final EntityDataAccessor<Optional<UUID>> OWNER_UUID;

	public GraveyardMinionEntity(EntityType<? extends GraveyardMinionEntity> entityType, Level world) {
		super(entityType, world);

		// A malus of -1 on both powder snow node types keeps pathfinding from routing through
		// them.
		this.m_21441_(BlockPathTypes.POWDER_SNOW, -1.0F);
		this.m_21441_(BlockPathTypes.DANGER_POWDER_SNOW, -1.0F);
	}

	@Override
	protected void m_8097_() {
		// super registers its own synced entries first; then the owner starts empty and every flag
		// bit starts clear.
		super.m_8097_();

		this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
		this.f_19804_.m_135372_(TAMEABLE_FLAGS, (byte) 0);
	}

	@Override
	public void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);
		// Owner is written only when set, while Sitting is always written.
		if (this.getOwnerUuid() != null) {
			nbt.m_128362_("Owner", this.getOwnerUuid());
		}
		nbt.m_128379_("Sitting", this.sitting);
	}

	@Override
	public void m_7378_(CompoundTag nbt) {
		super.m_7378_(nbt);
		UUID ownerUuid;
		if (nbt.m_128403_("Owner")) {
			ownerUuid = nbt.m_128342_("Owner");
		} else {
			// Without a UUID tag, the Owner string goes through OldUsersConverter; a null result
			// leaves the owner unset.
			ownerUuid = OldUsersConverter.m_11083_(this.m_20194_(), nbt.m_128461_("Owner"));
		}
		if (ownerUuid != null) {
			try {
				setOwnerUuid(ownerUuid);
			} catch (Throwable exception) {
				Graveyard.LOGGER.warn("Cannot set the owner {}", ownerUuid, exception);
			}
		}
		// Both the stored wish and the synced pose take the saved value, so a loaded minion sits
		// at once.
		this.sitting = nbt.m_128471_("Sitting");
		this.setInSittingPose(this.sitting);
	}

	@Nullable
	public UUID getOwnerUuid() {
		return this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
	}

	public void setOwnerUuid(@Nullable UUID uuid) {
		this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(uuid));
	}

	public void setOwner(Player player) {
		this.setOwnerUuid(player.m_20148_());
	}

	public boolean isSitting() {
		return this.sitting;
	}

	public void setSitting(boolean sitting) {
		// Setting true only records the wish and leaves the pose bit as is; setting false also
		// clears the pose.
		this.sitting = sitting;
		if (!sitting) {
			this.setInSittingPose(false);
		}
	}

	public boolean isInSittingPose() {
		return (this.f_19804_.m_135370_(TAMEABLE_FLAGS) & 1) != 0;
	}

	public void setInSittingPose(boolean inSittingPose) {
		byte flags = this.f_19804_.m_135370_(TAMEABLE_FLAGS);
		if (inSittingPose) {
			this.f_19804_.m_135381_(TAMEABLE_FLAGS, (byte) (flags | 1));
		} else {
			// -2 is all ones except bit 0, so only the pose bit is cleared: flags 0b101 become
			// 0b100 and the other bits survive.
			this.f_19804_.m_135381_(TAMEABLE_FLAGS, (byte) (flags & -2));
		}
	}

	@Nullable
	public LivingEntity getOwner() {
		try {
			UUID uuid = this.getOwnerUuid();
			// Resolves the UUID through the level's m_46003_; the result is null when no owner is
			// set or when that lookup throws IllegalArgumentException.
			return uuid == null ? null : this.m_20193_().m_46003_(uuid);
		} catch (IllegalArgumentException exception) {
			return null;
		}
	}

	@Override
	public boolean m_6779_(LivingEntity target) {
		return !this.isOwner(target) && !this.sharesOwner(target) && super.m_6779_(target);
	}

	@Override
	public void m_6710_(@Nullable LivingEntity target) {
		// A null target passes through and clears the target. Any target that m_6779_ refuses is
		// replaced by null, so the owner and same-owner creatures cannot be set as targets.
		super.m_6710_(target == null || this.m_6779_(target) ? target : null);
	}

	private boolean sharesOwner(LivingEntity target) {
		UUID uuid = this.getOwnerUuid();
		// An ownerless minion shares an owner with nothing, not even other ownerless minions.
		if (uuid == null) {
			return false;
		} else if (target instanceof GraveyardMinionEntity graveyardMinionEntity) {
			return uuid.equals(graveyardMinionEntity.getOwnerUuid());
		} else if (target instanceof TamableAnimal tamableAnimal) {
			return uuid.equals(tamableAnimal.m_21805_());
		}
		return false;
	}

	public boolean isOwner(LivingEntity entity) {
		// Compares by identity with the resolved owner, so an owner that getOwner does not find
		// never counts.
		return entity == this.getOwner();
	}

	@Override
	public boolean m_7307_(Entity other) {
		LivingEntity livingEntity = this.getOwner();
		// The owner itself is an ally. With an owner present, alliance follows the owner's own
		// m_7307_; otherwise the inherited rule applies.
		if (other == livingEntity) {
			return true;
		} else {
			if (livingEntity != null) {
				return livingEntity.m_7307_(other);
			}
			return super.m_7307_(other);
		}
	}

	public boolean canAttackWithOwner(LivingEntity target, LivingEntity owner) {
		if (target instanceof Creeper || target instanceof Ghast) {
			return false;
		} else if (target instanceof GraveyardMinionEntity graveyardMinionEntity) {
			LivingEntity livingEntity = graveyardMinionEntity.getOwner();
			// A minion of the same owner is never a valid target. For a minion owned by another
			// player, the same player check as below applies.
			if (livingEntity == owner) {
				return false;
			} else {
				return !(livingEntity instanceof Player otherPlayer
						&& owner instanceof Player ownerPlayer
						&& (!this.m_9236_().m_7654_().m_129799_() || !ownerPlayer.m_7099_(otherPlayer)));
			}
		} else if (target instanceof Player && owner instanceof Player
				&& (!this.m_9236_().m_7654_().m_129799_() || !((Player) owner).m_7099_((Player) target))) {
			// Between two players the attack is allowed only when the server's m_129799_ is true
			// and the owner's m_7099_ accepts the target.
			return false;
		} else if (target instanceof AbstractHorse && ((AbstractHorse) target).m_30614_()) {
			return false;
		} else {
			// Any other target is allowed unless it is a TamableAnimal for which m_21824_ is true.
			return !(target instanceof TamableAnimal) || !((TamableAnimal) target).m_21824_();
		}
	}

	protected static final EntityDataAccessor<Byte> TAMEABLE_FLAGS = SynchedEntityData.m_135353_(
			GraveyardMinionEntity.class,
			EntityDataSerializers.f_135027_
	);
	/**
	 * Sitting wish kept in this entity only; the pose bit in TAMEABLE_FLAGS is what goes through
	 * synced data.
	 */
	private boolean sitting;

	// Registered after TAMEABLE_FLAGS so the synced data ids keep their order
	static {
		OWNER_UUID = SynchedEntityData.m_135353_(
				GraveyardMinionEntity.class,
				EntityDataSerializers.f_135041_
		);
	}
}
