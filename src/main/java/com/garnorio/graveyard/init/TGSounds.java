/*
 * Registers thirteen sound events, each through register, which uses the dotted name both as the
 * registry path and as the sound's id under the mod's namespace. The names group by entity: three
 * acolyte sounds, seven shared corrupted illager sounds, two crow sounds and one dig sound not
 * tied to a named entity.
 */
package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's sounds, registered on the mod bus at start.
 */
public final class TGSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Graveyard.MOD_ID);
    public static final RegistryObject<SoundEvent> ACOLYTE_AMBIENT = register("entity.acolyte.ambient");
    public static final RegistryObject<SoundEvent> ACOLYTE_HURT = register("entity.acolyte.hurt");
    public static final RegistryObject<SoundEvent> ACOLYTE_DEATH = register("entity.acolyte.death");
    /**
     * Seven events share one corrupted_illager prefix rather than one set per entity type.
     */
    public static final RegistryObject<SoundEvent> CORRUPTED_ILLAGER_SPAWN = register("entity.corrupted_illager.spawn");
    public static final RegistryObject<SoundEvent> CORRUPTED_ILLAGER_IDLE = register("entity.corrupted_illager.idle");
    public static final RegistryObject<SoundEvent> CORRUPTED_ILLAGER_WANDER = register("entity.corrupted_illager.wander");
    public static final RegistryObject<SoundEvent> CORRUPTED_ILLAGER_ATTACK_RUN = register("entity.corrupted_illager.attack_run");
    public static final RegistryObject<SoundEvent> CORRUPTED_ILLAGER_STRIKE = register("entity.corrupted_illager.strike");
    public static final RegistryObject<SoundEvent> CORRUPTED_ILLAGER_BITE = register("entity.corrupted_illager.bite");
    public static final RegistryObject<SoundEvent> CORRUPTED_ILLAGER_DEATH = register("entity.corrupted_illager.death");
    public static final RegistryObject<SoundEvent> DIG = register("entity.dig");
    public static final RegistryObject<SoundEvent> CROW_AMBIENT = register("entity.crow.ambient");
    public static final RegistryObject<SoundEvent> CROW_ALARM = register("entity.crow.alarm");

    private TGSounds() {
    }

    /**
     * Example: entity.crow.alarm is registered at that path and its id comes from Graveyard.id
     * with the same string, so the path and id cannot drift apart; sound definitions in resources
     * refer to this dotted name.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(Graveyard.id(name)));
    }
}
