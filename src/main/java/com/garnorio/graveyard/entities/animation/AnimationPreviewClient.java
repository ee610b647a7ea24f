package com.garnorio.graveyard.entities.animation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.AnimatedCorruptedIllager;
import com.garnorio.graveyard.init.TGSounds;
import com.garnorio.graveyard.platform.ConfigDirectory;
import com.garnorio.graveyard.platform.DevEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The client side of {@link AnimationClock} and {@link AnimationPreview}: dig
 * sounds and particles started on a spawn animation's keyframe zero, tracked
 * entity sounds, and in the dev environment the sound cues of the preview file
 * replayed over entities playing a forced animation.
 */
public final class AnimationPreviewClient {
    /**
     * Cue file read from the config directory.
     */
    private static final String FILE = "graveyard_anim_preview.json";

    /**
     * Weak keys let a removed entity's playback be dropped along with the entity.
     */
    private static final Map<Entity, Playback> PLAYBACKS = new WeakHashMap<>();

    /**
     * One sound bound to its entity, stopped when another replaces it or the
     * world changes.
     */
    private static final Map<Entity, SoundInstance> TRACKED = new WeakHashMap<>();

    /**
     * Active digs, started on keyframe zero and ticked until they end or their
     * entity is removed.
     */
    private static final Map<Entity, Dig> DIGS = new WeakHashMap<>();

    /**
     * Dig timings of the spawn animations, keyed by {@code type|animation}.
     */
    private static final Map<String, DigSpec> DIG_SPECS = Map.of(
            "graveyard:corrupted_vindicator|animation.corrupted_illager.spawn", new DigSpec(85, new int[]{6, 15, 26, 37, 50}, true),
            "graveyard:corrupted_pillager|animation.corrupted_illager.spawn", new DigSpec(85, new int[]{6, 15, 26, 37, 50}, true),
            "graveyard:corrupted_evoker|animation.corrupted_illager.spawn", new DigSpec(85, new int[]{6, 15, 26, 37, 50}, true),
            "graveyard:ghoul|animation.ghoul.spawn", new DigSpec(70, new int[]{2, 15, 26, 42, 62}, false),
            "graveyard:ghouling|spawn", new DigSpec(54, new int[]{14, 17, 22, 27, 32, 47}, false)
    );

    private static final AnimationClock.Listener LISTENER = new AnimationClock.Listener() {
        @Override
        public void keyframeZero(Entity entity, String animation, double startOffsetTicks) {
            AnimationPreviewClient.startDig(entity, animation, startOffsetTicks);

            if (AnimationPreview.forcedAnimation(entity) != null) {
                AnimationPreviewClient.startPreview(entity, animation);
            } else if (entity instanceof AnimatedCorruptedIllager illager) {
                illager.onAnimationKeyframeZero(animation, startOffsetTicks);
            }
        }

        @Override
        public void playDetached(Entity entity, @Nullable SoundEvent sound) {
            if (sound != null) {
                entity.m_9236_().m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        sound, entity.m_5720_(), 1.0F, 1.0F, false);
            }
        }

        @Override
        public void playTracked(Entity entity, @Nullable SoundEvent sound) {
            // Any previous tracked sound always stops first, so an entity has at most one.
            AnimationPreviewClient.stop(AnimationPreviewClient.TRACKED.remove(entity));

            if (sound != null) {
                AnimationPreviewClient.TRACKED.put(entity, AnimationPreviewClient.play(entity, sound, 1.0F, 1.0F));
            }
        }
    };

    @Nullable
    private static Map<String, Map<String, List<Cue>>> cues;

    @Nullable
    private static ClientLevel lastWorld;

    private AnimationPreviewClient() {
    }

    public static void clientTick(Minecraft client) {
        // Set on every tick; setting the same listener again changes nothing.
        AnimationClock.setListener(LISTENER);

        // A world change, including to or from no world, stops every tracked and preview sound and
        // drops all digs, since their entities belong to the old world.
        if (client.f_91073_ != lastWorld) {
            TRACKED.values().forEach(AnimationPreviewClient::stop);
            TRACKED.clear();
            PLAYBACKS.values().forEach(Playback::stopSounds);
            PLAYBACKS.clear();
            DIGS.clear();
            lastWorld = client.f_91073_;
        }

        // Removed entities are only dropped from the map here; their sounds are not stopped.
        TRACKED.keySet().removeIf(Entity::m_213877_);

        if (client.f_91073_ != null) {
            var time = client.f_91073_.m_46467_();
            // Digs run outside the dev environment too; each one ends when its entity is removed
            // or Dig.tick returns false.
            DIGS.entrySet().removeIf(entry -> entry.getKey().m_213877_() || !entry.getValue().tick(entry.getKey(), time));
        }

        // Preview cues play only in the dev environment with a world present.
        if (!DevEnvironment.isDevelopment() || client.f_91073_ == null) {
            return;
        }

        var time = client.f_91073_.m_46467_();
        var iterator = PLAYBACKS.entrySet().iterator();

        while (iterator.hasNext()) {
            var entry = iterator.next();

            // The entity is gone or no longer forced, so its cues stop
            if (entry.getKey().m_213877_() || AnimationPreview.forcedAnimation(entry.getKey()) == null) {
                entry.getValue().stopSounds();
                iterator.remove();
                continue;
            }

            entry.getValue().tick(entry.getKey(), time);
        }
    }

    private static void startDig(Entity entity, String animation, double startOffsetTicks) {
        // The key is the entity type id, a bar, then the animation, for example
        // "graveyard:ghoul|animation.ghoul.spawn".
        var spec = DIG_SPECS.get(BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()) + "|" + animation);

        if (spec == null) {
            // A keyframe zero of any animation without a spec cancels the entity's running dig.
            DIGS.remove(entity);
            return;
        }

        // The dig starts as far back as the animation was offset; forced
        // animations always show the particles
        var particles = spec.particles() || AnimationPreview.forcedAnimation(entity) != null;
        // The start is moved back by the offset, truncated to whole ticks. For example, a ghoul
        // spawn offset by 12.7 ticks gets start = now - 12; its first tick sees elapsed 12, skips
        // the stroke at 2 and plays the next one at 15.
        DIGS.put(entity, new Dig(spec, entity.m_9236_().m_46467_() - (long) startOffsetTicks, particles));
    }

    private static void startPreview(Entity entity, String animation) {
        var client = Minecraft.m_91087_();
        // The previous playback stops even when the new animation has no cues.
        var old = PLAYBACKS.remove(entity);

        if (old != null) {
            old.stopSounds();
        }

        // Read on the first preview and then kept for the rest of the run. A missing or unreadable
        // file is kept as an empty map, so later edits are not picked up.
        if (cues == null) {
            cues = load();
        }

        var byAnimation = cues.get(BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).toString());
        var list = byAnimation == null ? null : byAnimation.get(animation);

        if (list != null && client.f_91073_ != null) {
            var playback = new Playback(list, client.f_91073_.m_46467_());
            PLAYBACKS.put(entity, playback);
            // Ticked at once so cues with no offset sound on the start tick itself.
            playback.tick(entity, client.f_91073_.m_46467_());
        }
    }

    private static SoundInstance play(Entity entity, SoundEvent event, float volume, float pitch) {
        SoundInstance instance = new EntityBoundSoundInstance(event, entity.m_5720_(),
                volume, pitch, entity, entity.m_9236_().m_213780_().m_188505_());
        Minecraft.m_91087_().m_91106_().m_120367_(instance);
        return instance;
    }

    private static void stop(@Nullable SoundInstance instance) {
        if (instance != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(instance);
        }
    }

    private static Map<String, Map<String, List<Cue>>> load() {
        var result = new HashMap<String, Map<String, List<Cue>>>();
        var file = ConfigDirectory.getConfigDirectory().resolve(FILE);

        if (!Files.isRegularFile(file)) {
            return result; // No cue file
        }

        try (var reader = Files.newBufferedReader(file)) {
            var root = JsonParser.parseReader(reader).getAsJsonObject();

            for (var type : root.entrySet()) {
                var byAnimation = new HashMap<String, List<Cue>>();

                for (var entry : type.getValue().getAsJsonObject().entrySet()) {
                    var list = new ArrayList<Cue>();

                    for (var element : entry.getValue().getAsJsonArray()) {
                        var cue = Cue.parse(element.getAsJsonObject());

                        if (cue != null) {
                            list.add(cue);
                        }
                    }

                    byAnimation.put(entry.getKey(), list);
                }

                result.put(type.getKey(), byAnimation);
            }
        } catch (IOException | RuntimeException exception) {
            Graveyard.LOGGER.warn("Cannot read {}", FILE, exception);
            // Any malformed entry discards the whole file rather than keeping the part read before
            // it.
            result.clear();
        }

        return result;
    }

    /**
     * The timing of one dig.
     *
     * @param endTick     the tick after the start at which the dig ends
     * @param strokeTicks the ticks after the start at which a stroke lands
     * @param particles   whether dirt particles fly, besides forced animations
     *                    always showing them
     */
    private record DigSpec(int endTick, int[] strokeTicks, boolean particles) {
    }

    /**
     * The dig in progress: the strokes due and the scrapes between them,
     * sounding like the block the entity stands on.
     */
    private static final class Dig {
        /**
         * Shortest gap between scrapes, in ticks.
         */
        private static final int MIN_GAP = 16;

        private static final int GAP_SPREAD = 8;

        final DigSpec spec;
        final long start;
        final boolean particles;
        int stroke;
        long nextScrape;
        long lastTick = Long.MIN_VALUE;
        boolean started;

        Dig(DigSpec spec, long start, boolean particles) {
            this.spec = spec;
            this.start = start;
            this.particles = particles;
            this.nextScrape = start;
        }

        /**
         * Plays the strokes and scrapes due at this game time; false once the
         * dig has ended.
         */
        boolean tick(Entity entity, long now) {
            // A second call at the same game time plays nothing but keeps the dig alive.
            if (now == this.lastTick) {
                return true; // Already ticked at this game time
            }

            this.lastTick = now;

            var elapsed = now - this.start;

            // endTick is inclusive: with 85, elapsed 85 still plays and 86 ends the dig.
            if (elapsed > this.spec.endTick()) {
                return false;
            }

            var random = entity.m_9236_().m_213780_();
            var ground = groundBelow(entity);

            // Strokes already past when the dig starts are skipped
            if (!this.started) {
                this.started = true;

                // The strict comparison keeps a stroke that falls exactly on the first elapsed
                // tick, so the loop below plays it.
                while (this.stroke < this.spec.strokeTicks().length && this.spec.strokeTicks()[this.stroke] < elapsed) {
                    this.stroke++;
                }
            }

            // Every stroke that has come due plays, so a late tick can play several strokes at
            // once.
            while (this.stroke < this.spec.strokeTicks().length && elapsed >= this.spec.strokeTicks()[this.stroke]) {
                playDig(entity, 1.0F, 0.5F + random.m_188501_() * 0.08F);
                playEarth(entity, ground, 0.8F);
                this.stroke++;
            }

            // nextScrape begins at start, so the first tick always scrapes. After that, each gap
            // is MIN_GAP plus a random amount bounded by GAP_SPREAD.
            if (now >= this.nextScrape) {
                playDig(entity, 0.6F, 0.5F + random.m_188501_() * 0.1F);
                playEarth(entity, ground, 0.35F);
                this.nextScrape = now + MIN_GAP + random.m_188503_(GAP_SPREAD);
            }

            // Ten particles per tick for the whole dig, spread up to 0.7 blocks either way
            // horizontally.
            if (this.particles && ground.m_60799_() != RenderShape.INVISIBLE) {
                for (var i = 0; i < 10; i++) {
                    entity.m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, ground),
                            entity.m_20185_() + random.m_188501_() * 1.4F - 0.7F, entity.m_20186_(),
                            entity.m_20189_() + random.m_188501_() * 1.4F - 0.7F, 0, 0, 0);
                }
            }

            return true;
        }

        /**
         * The block just under the entity's feet.
         */
        private static BlockState groundBelow(Entity entity) {
            // Sampled 0.2 below the feet so an entity standing on a surface reads the block under
            // it, not the one it occupies.
            return entity.m_9236_().m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.2, entity.m_20189_()));
        }

        /**
         * Plays the ground block's break sound, or dirt's when the ground is air
         * or invisible.
         */
        private static void playEarth(Entity entity, BlockState ground, float volume) {
            // Falls back to dirt's sound so the scrapes are never silent over air or invisible
            // blocks.
            var sound = ground.m_60795_() || ground.m_60799_() == RenderShape.INVISIBLE
                    ? Blocks.f_50493_.m_49966_() : ground;
            entity.m_9236_().m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    sound.m_60827_().m_56775_(), SoundSource.HOSTILE, volume, 0.8F, false);
        }

        private static void playDig(Entity entity, float volume, float pitch) {
            entity.m_9236_().m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    TGSounds.DIG.get(), SoundSource.HOSTILE, volume, pitch, false);
        }
    }

    /**
     * One sound cue of the preview file, played {@code offsetTicks} after the
     * animation starts and, if {@code repeatTicks} is positive, again every
     * {@code repeatTicks}.
     */
    private record Cue(SoundEvent event, int offsetTicks, int repeatTicks, float volume, float pitch) {
        static Cue parse(JsonObject json) {
            // A missing "event" throws here, and load catches it; an unparsable id or an unknown
            // sound yields null, and only that cue is skipped.
            var id = ResourceLocation.m_135820_(json.get("event").getAsString());
            var event = id == null ? null : BuiltInRegistries.f_256894_.m_7745_(id);

            if (event == null) {
                return null; // Unknown sound
            }

            // Defaults are offset 0, no repeat, and volume and pitch 1.
            return new Cue(event,
                    json.has("offsetTicks") ? json.get("offsetTicks").getAsInt() : 0,
                    json.has("repeatTicks") ? json.get("repeatTicks").getAsInt() : 0,
                    json.has("volume") ? json.get("volume").getAsFloat() : 1.0F,
                    json.has("pitch") ? json.get("pitch").getAsFloat() : 1.0F);
        }
    }

    /**
     * The cues of one animation under way, played bound to the entity and
     * stopped together.
     */
    private static final class Playback {
        final List<Cue> list;
        final double[] next;
        /**
         * Every started instance is kept so stopSounds can stop them all. Repeating cues grow this
         * list until then.
         */
        final List<SoundInstance> instances = new ArrayList<>();

        Playback(List<Cue> list, long start) {
            this.list = list;
            this.next = new double[list.size()];

            // A cue without offset fires on the start tick itself
            for (var i = 0; i < this.next.length; i++) {
                this.next[i] = start + list.get(i).offsetTicks();
            }
        }

        void tick(Entity entity, long now) {
            for (var i = 0; i < this.next.length; i++) {
                var cue = this.list.get(i);

                if (now >= this.next[i]) {
                    this.instances.add(play(entity, cue.event(), cue.volume(), cue.pitch()));
                    // A repeating cue reschedules from its last due time. For example, start 1000,
                    // offset 10 and repeat 20 fire at 1010, 1030, 1050 and so on. A cue that runs
                    // behind fires at most once per tick, so it catches up one tick at a time. A
                    // cue without repeat moves to MAX_VALUE and never fires again.
                    this.next[i] = cue.repeatTicks() > 0 ? this.next[i] + cue.repeatTicks() : Double.MAX_VALUE;
                }
            }
        }

        void stopSounds() {
            this.instances.forEach(AnimationPreviewClient::stop);
            this.instances.clear();
        }
    }
}
