/*
 * A corrupted illager variant that passes the name "acolyte" to its parent and equips a bone
 * dagger in its main hand. It plays its own ambient, hurt and death sounds, each at 1.0 and 0.75.
 * When a server player holding any DaggerItem is passed to m_21268_, it triggers the
 * KILLED_BY_BONE_DAGGER advancement before the parent's handling runs.
 */
package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.init.TGAdvancements;
import com.garnorio.graveyard.init.TGSounds;
import com.garnorio.graveyard.item.DaggerItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AcolyteEntity extends CorruptedIllager {
    public AcolyteEntity(EntityType<? extends CorruptedIllager> entityType, Level world) {
        super(entityType, world, "acolyte");
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance localDifficulty) {
        // The item is looked up from a built-in registry under Graveyard.id("bone_dagger"). The
        // random source and difficulty are ignored, so every call gives the same equipment.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(BuiltInRegistries.f_257033_.m_7745_(Graveyard.id("bone_dagger"))));
    }

    @Override
    public void m_8032_() {
        this.m_5496_(TGSounds.ACOLYTE_AMBIENT.get(), 1.0f, 0.75f);
    }

    protected void m_6677_(DamageSource source) {
        this.m_5496_(TGSounds.ACOLYTE_HURT.get(), 1.0f, 0.75f);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        this.m_5496_(TGSounds.ACOLYTE_DEATH.get(), 1.0F, 0.75F);
    }

    @Override
    protected void m_21268_(@Nullable LivingEntity adversary) {
        // The test is on the item class, so any DaggerItem fires the trigger, not only the bone
        // dagger. A null adversary fails the instanceof check and skips it.
        if (adversary instanceof ServerPlayer player && player.m_21205_().m_41720_() instanceof DaggerItem) {
            TGAdvancements.KILLED_BY_BONE_DAGGER.trigger(player);
        }

        // Runs after the trigger for every adversary, null included.
        super.m_21268_(adversary);
    }

}
