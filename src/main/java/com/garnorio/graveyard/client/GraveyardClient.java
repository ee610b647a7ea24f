/*
 * Wires the mod's client side into Forge. register subscribes the static handlers on Forge's bus
 * and those in ModBusEvents on the mod bus. On Forge's bus, each client tick drives the
 * fragment-spot hints and the animation preview, and each screen that finishes initializing is
 * offered the Chronicle button. On the mod bus it supplies the corrupted illager model layer, a
 * renderer for every mod entity type and the fog particle's factory.
 */
package com.garnorio.graveyard.client;

import com.garnorio.graveyard.chronicle.client.ChronicleButton;
import com.garnorio.graveyard.entities.animation.AnimationPreviewClient;
import com.garnorio.graveyard.entities.models.CorruptedIllagerModel;
import com.garnorio.graveyard.entities.renders.AcolyteRenderer;
import com.garnorio.graveyard.entities.renders.CorruptedIllagerRenderer;
import com.garnorio.graveyard.entities.renders.CorvidRenderer;
import com.garnorio.graveyard.entities.renders.GhoulRenderer;
import com.garnorio.graveyard.entities.renders.GhoulingRenderer;
import com.garnorio.graveyard.entities.renders.NightmareRenderer;
import com.garnorio.graveyard.entities.renders.ReaperRenderer;
import com.garnorio.graveyard.entities.renders.TormentedVillagerRenderer;
import com.garnorio.graveyard.init.TGEntities;
import com.garnorio.graveyard.init.TGParticles;
import com.garnorio.graveyard.particles.GraveyardFogParticle;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The client's handlers, registered by {@code Graveyard} only when the game runs as a client, so a
 * dedicated server never loads the client's classes.
 */
public final class GraveyardClient {
    private GraveyardClient() {
    }

    /**
     * Called once by Graveyard's constructor, on a client only; registering the classes rather
     * than instances subscribes their static handlers.
     */
    public static void register(IEventBus modBus) {
        modBus.register(ModBusEvents.class);
        MinecraftForge.EVENT_BUS.register(GraveyardClient.class);
    }

    /**
     * Client ticks fire at both START and END, so the phase check runs the two updates once a
     * tick, after the game's own tick work.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            FragmentSpotHints.clientTick(Minecraft.m_91087_());
            AnimationPreviewClient.clientTick(Minecraft.m_91087_());
        }
    }

    /**
     * ChronicleButton.addTo gets each screen after its widgets are set up, together with
     * event::addListener to add its own widget to it.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        ChronicleButton.addTo(event.getScreen(), event::addListener);
    }

    /** The client's handlers of the mod bus's events. */
    public static final class ModBusEvents {
        /**
         * Gives CorruptedIllagerModel.LAYER the geometry that createBodyLayer builds.
         */
        @SubscribeEvent
        public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(CorruptedIllagerModel.LAYER, CorruptedIllagerModel::createBodyLayer);
        }

        /**
         * The corrupted vindicator and evoker share one renderer class, while the acolyte has its
         * own.
         */
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(TGEntities.CROW.get(), CorvidRenderer::new);
            event.registerEntityRenderer(TGEntities.GHOUL.get(), GhoulRenderer::new);
            event.registerEntityRenderer(TGEntities.GHOULING.get(), GhoulingRenderer::new);
            event.registerEntityRenderer(TGEntities.NIGHTMARE.get(), NightmareRenderer::new);
            event.registerEntityRenderer(TGEntities.REAPER.get(), ReaperRenderer::new);
            event.registerEntityRenderer(TGEntities.TORMENTED_VILLAGER.get(), TormentedVillagerRenderer::new);
            event.registerEntityRenderer(TGEntities.ACOLYTE.get(), AcolyteRenderer::new);
            event.registerEntityRenderer(TGEntities.CORRUPTED_VINDICATOR.get(), CorruptedIllagerRenderer::new);
            event.registerEntityRenderer(TGEntities.CORRUPTED_EVOKER.get(), CorruptedIllagerRenderer::new);
        }

        /**
         * The fog particle's factory is built from its sprite set.
         */
        @SubscribeEvent
        public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
            event.registerSpriteSet(TGParticles.GRAVEYARD_FOG.get(), GraveyardFogParticle.FogFactory::new);
        }
    }
}
