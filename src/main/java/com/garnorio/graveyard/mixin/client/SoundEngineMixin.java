/*
 * Scales the volume of sounds whose m_7904_().m_135827_() equals Graveyard.MOD_ID by the config
 * number soundVolume. Head injections on play and on calculateVolume(SoundInstance) record the
 * current sound's factor in a thread-local, and the return injection on calculateVolume(float,
 * SoundSource) multiplies its result by the factor last recorded on that thread.
 */
package com.garnorio.graveyard.mixin.client;

import com.garnorio.graveyard.Graveyard;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.sounds.SoundSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundEngine.class)
public abstract class SoundEngineMixin
{
	@Unique
	private static final ThreadLocal<Float> graveyard$factor = ThreadLocal.withInitial(() -> 1.0F);

	@Inject(method = "play", at = @At("HEAD"))
	private void graveyard$readPlayedSound(SoundInstance sound, CallbackInfo ci)
	{
		graveyard$factor.set(graveyard$factorOf(sound));
	}

	@Inject(method = "calculateVolume(Lnet/minecraft/client/resources/sounds/SoundInstance;)F", at = @At("HEAD"))
	private void graveyard$readTickedSound(SoundInstance sound, CallbackInfoReturnable<Float> cir)
	{
		graveyard$factor.set(graveyard$factorOf(sound));
	}

	@Inject(method = "calculateVolume(FLnet/minecraft/sounds/SoundSource;)F", at = @At("RETURN"), cancellable = true)
	private void graveyard$scaleVolume(float volume, SoundSource source, CallbackInfoReturnable<Float> cir)
	{
		// Example: a mod sound with soundVolume 0.5 and a computed volume of 0.8 returns 0.4; a
		// non-mod sound multiplies by 1.0 and is unchanged.
		cir.setReturnValue(cir.getReturnValueF() * graveyard$factor.get());
	}

	@Unique
	private static float graveyard$factorOf(SoundInstance sound)
	{
		// Non-mod sounds get 1.0; for mod sounds the config is read on every call, with 1.0 passed
		// as the default.
		if (!Graveyard.MOD_ID.equals(sound.m_7904_().m_135827_()))
			return 1.0F;
		return (float) Graveyard.getConfig().number("soundVolume", 1.0D);
	}
}
