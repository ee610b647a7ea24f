// Stand-in for Minecraft's client: one per JVM, holding the open screen, toasts, player, level, resources and renderers.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    /** screen */
    public Screen f_91080_;
    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** The connection to the server, set as the client joins one. */
    public ClientPacketListener connection;
    /** font */
    public final Font f_91062_ = new Font();
    private final ToastComponent toasts = new ToastComponent(this);
    private final ResourceManager resources = new ResourceManager("assets");
    private final SoundManager sounds = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    /** particleEngine */
    public final ParticleEngine f_91061_ = new ParticleEngine();
    /** The main camera, which the game renderer holds. */
    public final Camera camera = new Camera();
    /** What the last frame drew. */
    public MultiBufferSource.BufferSource frame = new MultiBufferSource.BufferSource();
    /** The window's size in GUI pixels. */
    public int width = 427;
    public int height = 240;

    /** getInstance */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** setScreen */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, width, height);
        }
    }

    /** getConnection */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** tick: one client tick, with Forge's events around it */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A rendered frame, recorded in {@link #frame}: each entity in view, then the level's particles. */
    public void renderFrame(float partialTick) {
        if (f_91073_ == null) return;
        frame = new MultiBufferSource.BufferSource();
        Vec3 eye = camera.m_90583_();
        for (Entity entity : f_91073_.m_104735_()) {
            // The stand-in level has no light engine: entities stand under the open sky.
            entityRenderDispatcher.m_114384_(entity, entity.m_20185_() - eye.f_82479_, entity.m_20186_() - eye.f_82480_,
                    entity.m_20189_() - eye.f_82481_, entity.m_146908_(), partialTick, new PoseStack(), frame, 15 << 20);
        }
        for (Particle particle : f_91073_.activeParticles) {
            particle.m_5744_(frame.add(particle.m_7556_()), camera, partialTick);
        }
    }

    /** getEntityModels */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** getToasts */
    public ToastComponent m_91300_() {
        return toasts;
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return sounds;
    }

    /** getResourceManager */
    public ResourceManager m_91098_() {
        return resources;
    }

    /** Runs a task on the client thread: at once, the stand-in being single-threaded. */
    public void execute(Runnable task) {
        task.run();
    }
}
