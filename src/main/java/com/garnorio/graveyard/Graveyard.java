/*
 * Sets the mod up when Forge constructs it. The constructor first loads the config, then hands
 * each content register and the biome-modifier serializers to the mod bus, sets up packets and
 * advancements, and subscribes the event handlers. The static handlers on Forge's bus pass world
 * events (entities joining, deaths, right clicks, logins) on to CommonEvents or Chronicle.
 * ModBusEvents supplies entity attributes and spawn setup on the mod bus. The config lives in one
 * static field that every caller reads through getConfig.
 */
package com.garnorio.graveyard;

import com.garnorio.graveyard.chronicle.Chronicle;
import com.garnorio.graveyard.client.GraveyardClient;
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
import com.garnorio.graveyard.event.CommonEvents;
import com.garnorio.graveyard.init.TGAdvancements;
import com.garnorio.graveyard.init.TGBlockEntities;
import com.garnorio.graveyard.init.TGBlocks;
import com.garnorio.graveyard.init.TGEntities;
import com.garnorio.graveyard.init.TGItems;
import com.garnorio.graveyard.init.TGLootConditions;
import com.garnorio.graveyard.init.TGOverrunVillage;
import com.garnorio.graveyard.init.TGParticles;
import com.garnorio.graveyard.init.TGSounds;
import com.garnorio.graveyard.network.PacketHandler;
import com.garnorio.graveyard.platform.ConfigDirectory;
import com.garnorio.graveyard.platform.forge.BiomeModificationsImpl;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: loads the config and hands the registers to the mod bus.
 */
@Mod(Graveyard.MOD_ID)
public class Graveyard {
    public static final String MOD_ID = "graveyard";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Starts as the schema's defaults, so getConfig has values even before the constructor runs;
     * the constructor replaces it with what ConfigFiles.load returns.
     */
    private static ConfigValues config = ConfigValues.defaults();

    public Graveyard() {
        // The config is loaded before any register is handed the bus, and its messages go to the
        // mod's SLF4J logger at the matching level.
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
        BiomeModificationsImpl.BIOME_MODIFIER_SERIALIZERS.register(modBus);
        PacketHandler.registerMessages();
        TGAdvancements.register();
        // The static @SubscribeEvent methods below join the mod's handlers to Forge's events: those of
        // ModBusEvents to the mod bus, the rest to Forge's bus; the client's only on a client.
        modBus.register(ModBusEvents.class);
        MinecraftForge.EVENT_BUS.register(Graveyard.class);
        // The client's renderers, particles and screen hooks are wired only when
        // FMLEnvironment.dist says the game runs as a client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GraveyardClient.register(modBus);
        }
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Builds an id in the mod's namespace: id("gravestone") gives graveyard:gravestone.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    public static ConfigValues getConfig() {
        return config;
    }

    /**
     * Every entity joining a level is passed on to CommonEvents.onEntityLoad.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        CommonEvents.onEntityLoad(event.getEntity());
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        CommonEvents.onDeath(event.getEntity());
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        CommonEvents.onUseItem(event.getEntity(), event.getHand());
    }

    /**
     * CommonEvents.onUseBlock runs on every block right click, before stripping is tried. Only
     * when stripSmolderingPillar returns something other than PASS is the event cancelled with
     * that result, so the usual handling of the click is skipped; a PASS lets the click go on as
     * normal.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        CommonEvents.onUseBlock(event.getEntity(), event.getLevel(), event.getPos());
        InteractionResult stripped = CommonEvents.stripSmolderingPillar(event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
        if (stripped != InteractionResult.PASS) {
            event.setCancellationResult(stripped);
            event.setCanceled(true);
        }
    }

    /**
     * The instanceof check keeps this to server-side players, the type Chronicle.sync takes; each
     * login resends the whole found set.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Chronicle.sync(player);
        }
    }

    /** The handlers of the mod bus's events. */
    public static final class ModBusEvents {
        /**
         * Gives each of the mod's entity types its attributes. The acolyte, corrupted vindicator
         * and corrupted evoker all get CorruptedIllager's set, and the tormented villager takes
         * the game's Monster attributes; each other type uses the builder of its own class.
         */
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

        /**
         * Spawn placement is added in common setup, which comes after the entity types have been
         * registered.
         */
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            MobSpawnGate.addSpawns();
        }
    }
}
