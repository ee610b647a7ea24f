// Stand-in for Minecraft's DamageSource: what caused a hurt, and who.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    @Nullable
    private final Entity attacker;

    public DamageSource(@Nullable Entity attacker) {
        this.attacker = attacker;
    }

    /** getEntity */
    @Nullable
    public Entity m_7639_() {
        return attacker;
    }
}
