// Stand-in for Minecraft's client: one per JVM, holding the open screen, toasts, player, level and resources.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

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

    /** A rendered frame: each entity in view animates, as its renderer has GeckoLib do before drawing. */
    public void renderFrame(float partialTick) {
        if (f_91073_ == null) return;
        for (Entity entity : f_91073_.m_104735_()) {
            if (entity instanceof GeoAnimatable animatable) {
                animatable.getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).animate(entity.f_19797_ + partialTick, partialTick);
            }
        }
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
