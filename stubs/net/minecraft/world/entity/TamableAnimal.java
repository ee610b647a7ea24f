// Stand-in for Minecraft's TamableAnimal: an animal a player tames and then owns.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class TamableAnimal extends Animal {
    @Nullable
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /** getOwnerUUID */
    @Nullable
    public UUID m_21805_() {
        return owner;
    }

    /** isTame */
    public boolean m_21824_() {
        return owner != null;
    }

    /** tame: owned by the player from now on. */
    public void m_21828_(Player player) {
        owner = player.m_20148_();
    }
}
