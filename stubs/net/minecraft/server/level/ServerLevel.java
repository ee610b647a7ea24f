// Stand-in for Minecraft's ServerLevel: the server side of a level.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.scores.Scoreboard;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements ServerLevelAccessor {
    @Nullable
    private final MinecraftServer server;
    @Nullable
    private final DimensionDataStorage dataStorage;

    /** A level of no server, holding no saved data. */
    public ServerLevel() {
        this(null, Level.f_46428_);
    }

    /** A level of the server; its saved data lives in the world folder's data folder. */
    public ServerLevel(@Nullable MinecraftServer server, ResourceKey<Level> dimension) {
        super(false);
        this.server = server;
        this.dimension = dimension;
        this.dataStorage = server == null ? null
                : new DimensionDataStorage(server.m_129843_(LevelResource.f_78182_).resolve("data").toFile());
    }

    @Override
    @Nullable
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public Scoreboard m_6188_() {
        return server == null ? super.m_6188_() : server.m_129896_();
    }

    /** The world seed; the stand-in's levels start at 0. */
    public long seed;

    /** getSeed */
    public long m_7328_() {
        return seed;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }
}
