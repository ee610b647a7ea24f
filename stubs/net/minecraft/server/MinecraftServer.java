// Stand-in for Minecraft's MinecraftServer: a world folder with its overworld, the scoreboard, the PvP
// setting, the user cache (usercache.json in the server's folder, beside the world folder) and the recipes;
// Forge's about-to-start hook (biome modifiers, then the event) runs as it is made.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private final Path worldFolder;
    private final ServerLevel overworld;
    private final Scoreboard scoreboard = new Scoreboard();
    private final RecipeManager recipes = new RecipeManager();
    @Nullable
    private Map<String, UUID> userCache;
    private boolean pvp = true;

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        ServerLifecycleHooks.handleServerAboutToStart(this);
        this.overworld = new ServerLevel(this, Level.f_46428_);
    }

    /** registryAccess */
    public RegistryAccess m_206579_() {
        return RegistryAccess.BUILT_IN;
    }

    /** getRecipeManager */
    public RecipeManager m_129894_() {
        return recipes;
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** getWorldPath */
    public Path m_129843_(LevelResource resource) {
        return worldFolder.resolve(resource.path()).normalize();
    }

    /** getScoreboard */
    public Scoreboard m_129896_() {
        return scoreboard;
    }

    /** isPvpAllowed */
    public boolean m_129799_() {
        return pvp;
    }

    /** setPvpAllowed */
    public void m_129997_(boolean pvp) {
        this.pvp = pvp;
    }

    /** The UUID the user cache holds for a player name (any case), or null. */
    @Nullable
    public UUID cachedUserId(String name) {
        if (userCache == null) {
            userCache = new HashMap<>();
            Path file = worldFolder.toAbsolutePath().resolveSibling("usercache.json");
            if (Files.isRegularFile(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    for (JsonElement e : JsonParser.parseReader(reader).getAsJsonArray()) {
                        JsonObject user = e.getAsJsonObject();
                        userCache.put(user.get("name").getAsString().toLowerCase(Locale.ROOT), UUID.fromString(user.get("uuid").getAsString()));
                    }
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
            }
        }
        return userCache.get(name.toLowerCase(Locale.ROOT));
    }

    /** Saves what each level keeps in its data storage into the world folder. */
    public void saveAllChunks() {
        overworld.m_8895_().m_78151_();
    }
}
