/*
 * Keeps one server-wide record per Ghouling, keyed by its UUID, of its owner, dimension, optional
 * block position and sitting state. get(ServerLevel) fetches the shared instance from the
 * overworld's data storage. It reads the instance back with fromNbt, or builds it with
 * importLegacy from the old text file when no saved entry exists. update and remove change the map
 * and mark the data dirty, so m_7176_ writes the list that fromNbt reads.
 */
package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.Graveyard;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.LevelResource;

import org.jetbrains.annotations.Nullable;

/**
 * Ghouling bindings, replacing the legacy {@code graveyardGhoulingUUIDmapping.txt}.
 *
 * <p>Maps a Ghouling's UUID to its owner's UUID, plus the Ghouling's last known
 * dimension, position and sitting state.</p>
 *
 * <p>Stored once per server in the overworld's saved data; on first creation the
 * legacy mapping file, if present, is imported.</p>
 */
public final class GhoulingBindings extends SavedData {
    /**
     * Storage key passed by get; a different value reads and writes a different saved entry.
     */
    private static final String KEY = "graveyard_ghoulings";
    private static final String LEGACY_FILE = "graveyardGhoulingUUIDmapping.txt";

    /**
     * One binding per Ghouling UUID; a later update for the same Ghouling replaces the earlier
     * entry.
     */
    private final Map<UUID, Binding> bindings = new HashMap<>();

    /** Everything the mod remembers about one Ghouling. */
    public record Binding(UUID owner, ResourceKey<Level> dimension, @Nullable BlockPos pos, boolean sitting) {
    }

    /**
     * The two lambdas cover the two load cases: fromNbt when data saved under KEY exists,
     * importLegacy when it does not.
     */
    public static GhoulingBindings get(ServerLevel world) {
        MinecraftServer server = world.m_7654_();
        return server.m_129783_().m_8895_().m_164861_(
                GhoulingBindings::fromNbt,
                () -> importLegacy(server),
                KEY
        );
    }

    @Nullable
    public Binding get(UUID ghouling) {
        return bindings.get(ghouling);
    }

    public void update(GhoulingEntity ghouling) {
        UUID owner = ghouling.getOwnerUuid();
        // A Ghouling without an owner is not recorded, and any binding it already has is left as
        // it was rather than removed.
        if (owner == null) {
            return;
        }
        bindings.put(ghouling.m_20148_(), new Binding(
                owner,
                ghouling.m_9236_().m_46472_(),
                ghouling.m_20183_(),
                ghouling.isSitting()
        ));
        m_77762_();
    }

    public void remove(UUID ghouling) {
        // Only an actual removal marks the data dirty; unknown UUIDs change nothing.
        if (bindings.remove(ghouling) != null) {
            m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag list = new ListTag();
        bindings.forEach((ghouling, binding) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("ghouling", ghouling);
            entry.m_128362_("owner", binding.owner());
            entry.m_128359_("dimension", binding.dimension().m_135782_().toString());
            // The position is written as three ints only when present, and fromNbt restores one
            // only if the x key exists, so a null position reads back as null.
            if (binding.pos() != null) {
                entry.m_128405_("x", binding.pos().m_123341_());
                entry.m_128405_("y", binding.pos().m_123342_());
                entry.m_128405_("z", binding.pos().m_123343_());
            }
            entry.m_128379_("sitting", binding.sitting());
            list.add(entry);
        });
        nbt.m_128365_("ghoulings", list);
        return nbt;
    }

    private static GhoulingBindings fromNbt(CompoundTag nbt) {
        GhoulingBindings state = new GhoulingBindings();
        // 10 is the compound tag type
        ListTag list = nbt.m_128437_("ghoulings", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // An entry missing either UUID, or whose dimension id parses to null, is skipped
            // instead of failing the whole load.
            if (!entry.m_128403_("ghouling") || !entry.m_128403_("owner")) {
                continue;
            }
            ResourceLocation dimension = ResourceLocation.m_135820_(entry.m_128461_("dimension"));
            if (dimension == null) {
                continue;
            }
            BlockPos pos = entry.m_128441_("x")
                    ? new BlockPos(entry.m_128451_("x"), entry.m_128451_("y"), entry.m_128451_("z"))
                    : null;
            state.bindings.put(entry.m_128342_("ghouling"), new Binding(
                    entry.m_128342_("owner"),
                    ResourceKey.m_135785_(Registries.f_256858_, dimension),
                    pos,
                    entry.m_128471_("sitting")
            ));
        }
        return state;
    }

    private static GhoulingBindings importLegacy(MinecraftServer server) {
        GhoulingBindings state = new GhoulingBindings();
        Path file = server.m_129843_(LevelResource.f_78182_).resolve(LEGACY_FILE);
        if (!Files.isRegularFile(file)) {
            return state;
        }
        try {
            for (String line : Files.readAllLines(file)) {
                // Lines are read as ghoulingUuid:ownerUuid. With limit 2, "A : B" splits into "A "
                // and " B", which trim turns into two UUID strings. Lines without a colon are
                // skipped.
                String[] pair = line.split(":", 2);
                if (pair.length != 2) {
                    continue;
                }
                state.bindings.put(
                        UUID.fromString(pair[0].trim()),
                        new Binding(UUID.fromString(pair[1].trim()), Level.f_46428_, null, false)
                );
            }
            state.m_77762_();
        } catch (IOException | IllegalArgumentException e) {
            Graveyard.LOGGER.warn("Could not import {}: {}", LEGACY_FILE, e.toString());
        }
        return state;
    }
}
