package com.garnorio.graveyard;

import com.garnorio.graveyard.chronicle.Chronicle;
import com.garnorio.graveyard.chronicle.client.ChronicleButton;
import com.garnorio.graveyard.client.FragmentSpotHints;
import com.garnorio.graveyard.config.ConfigFiles;
import com.garnorio.graveyard.config.ConfigLog;
import com.garnorio.graveyard.config.ConfigValues;
import com.garnorio.graveyard.entities.CorruptedIllager;
import com.garnorio.graveyard.entities.GhoulEntity;
import com.garnorio.graveyard.entities.GhoulingEntity;
import com.garnorio.graveyard.entities.CorvidEntity;
import com.garnorio.graveyard.entities.MobSpawnGate;
import com.garnorio.graveyard.entities.NightmareEntity;
import com.garnorio.graveyard.entities.ReaperEntity;
import com.garnorio.graveyard.entities.animation.AnimationPreviewClient;
import com.garnorio.graveyard.entities.renders.AcolyteRenderer;
import com.garnorio.graveyard.entities.renders.CorruptedIllagerRenderer;
import com.garnorio.graveyard.entities.renders.CorvidRenderer;
import com.garnorio.graveyard.entities.renders.GhoulRenderer;
import com.garnorio.graveyard.entities.renders.NightmareRenderer;
import com.garnorio.graveyard.entities.renders.ReaperRenderer;
import com.garnorio.graveyard.entities.renders.TormentedVillagerRenderer;
import com.garnorio.graveyard.event.CommonEvents;
import com.garnorio.graveyard.init.TGBlockEntities;
import com.garnorio.graveyard.init.TGBlocks;
import com.garnorio.graveyard.init.TGEntities;
import com.garnorio.graveyard.init.TGItems;
import com.garnorio.graveyard.init.TGLootConditions;
import com.garnorio.graveyard.init.TGOverrunVillage;
import com.garnorio.graveyard.init.TGParticles;
import com.garnorio.graveyard.init.TGSounds;
import com.garnorio.graveyard.network.PacketHandler;
import com.garnorio.graveyard.particles.GraveyardFogParticle;
import com.garnorio.graveyard.platform.ConfigDirectory;
import com.garnorio.graveyard.platform.forge.BiomeModificationsImpl;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: loads the config and hands the registers to the mod bus.
 */
@Mod(Graveyard.MOD_ID)
public class Graveyard {
    public static final String MOD_ID = "graveyard";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static ConfigValues config = ConfigValues.defaults();

    public Graveyard() {
        config = ConfigFiles.load(ConfigDirectory.getConfigDirectory(), new ConfigLog() {
            @Override
            public void info(String message) {
                LOGGER.info(message);
            }

            @Override
            public void warn(String message) {
                LOGGER.warn(message);
            }

            @Override
            public void error(String message) {
                LOGGER.error(message);
            }
        });

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        TGBlocks.BLOCKS.register(modBus);
        TGItems.ITEMS.register(modBus);
        TGEntities.ENTITY_TYPES.register(modBus);
        TGBlockEntities.BLOCK_ENTITIES.register(modBus);
        TGSounds.SOUNDS.register(modBus);
        TGLootConditions.LOOT_CONDITIONS.register(modBus);
        TGOverrunVillage.PROCESSORS.register(modBus);
        TGParticles.PARTICLES.register(modBus);
        PacketHandler.registerMessages();
        // The static @SubscribeEvent methods below join the mod's handlers to Forge's events.
        modBus.register(Graveyard.class);
        MinecraftForge.EVENT_BUS.register(Graveyard.class);
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    public static ConfigValues getConfig() {
        return config;
    }

    @SubscribeEvent
    public static void onEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(TGEntities.ACOLYTE.get(), CorruptedIllager.createAttributes().m_22265_());
        event.put(TGEntities.CORRUPTED_VINDICATOR.get(), CorruptedIllager.createAttributes().m_22265_());
        event.put(TGEntities.CORRUPTED_EVOKER.get(), CorruptedIllager.createAttributes().m_22265_());
        event.put(TGEntities.CROW.get(), CorvidEntity.createCorvidAttributes().m_22265_());
        event.put(TGEntities.GHOULING.get(), GhoulingEntity.createGhoulingAttributes().m_22265_());
        event.put(TGEntities.GHOUL.get(), GhoulEntity.createGhoulAttributes().m_22265_());
        event.put(TGEntities.NIGHTMARE.get(), NightmareEntity.createNightmareAttributes().m_22265_());
        event.put(TGEntities.REAPER.get(), ReaperEntity.createReaperAttributes().m_22265_());
        event.put(TGEntities.TORMENTED_VILLAGER.get(), Monster.m_33035_().m_22265_());
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        CommonEvents.onEntityLoad(event.getEntity());
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        CommonEvents.onDeath(event.getEntity());
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        MobSpawnGate.addSpawns();
    }

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        BiomeModificationsImpl.apply(event.getServer().m_206579_());
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            FragmentSpotHints.clientTick(Minecraft.m_91087_());
            AnimationPreviewClient.clientTick(Minecraft.m_91087_());
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        CommonEvents.onUseItem(event.getEntity(), event.getHand());
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        CommonEvents.onUseBlock(event.getEntity(), event.getLevel(), event.getPos());
        InteractionResult stripped = CommonEvents.stripSmolderingPillar(event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
        if (stripped != InteractionResult.PASS) {
            event.setCancellationResult(stripped);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Chronicle.sync(player);
        }
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        ChronicleButton.addTo(event.getScreen(), event::addListener);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(TGEntities.CROW.get(), CorvidRenderer::new);
        event.registerEntityRenderer(TGEntities.GHOUL.get(), GhoulRenderer::new);
        event.registerEntityRenderer(TGEntities.NIGHTMARE.get(), NightmareRenderer::new);
        event.registerEntityRenderer(TGEntities.REAPER.get(), ReaperRenderer::new);
        event.registerEntityRenderer(TGEntities.TORMENTED_VILLAGER.get(), TormentedVillagerRenderer::new);
        event.registerEntityRenderer(TGEntities.ACOLYTE.get(), AcolyteRenderer::new);
        event.registerEntityRenderer(TGEntities.CORRUPTED_VINDICATOR.get(), CorruptedIllagerRenderer::new);
        event.registerEntityRenderer(TGEntities.CORRUPTED_EVOKER.get(), CorruptedIllagerRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(TGParticles.GRAVEYARD_FOG.get(), GraveyardFogParticle.FogFactory::new);
    }
}
