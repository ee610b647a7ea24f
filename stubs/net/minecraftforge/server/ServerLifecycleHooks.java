// Stand-in for Forge's ServerLifecycleHooks: the running server; as one is about to start, applies the biome
// modifiers of the data/NS/forge/biome_modifier files, then posts the event. The game reads its biomes afresh
// for each server; the stand-in's outlive a server, so each is modified at the first start that has it.
package net.minecraftforge.server;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.server.ServerAboutToStartEvent;

public final class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    public static void handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
        List<BiomeModifier> modifiers = new ArrayList<>();
        // Modifier files are read from the data folder through a new ResourceManager, while Forge
        // takes the biome modifiers from the server's loaded registries.
        for (Resource file : new ResourceManager("data").m_214159_("forge/biome_modifier", f -> f.m_135815_().endsWith(".json")).values()) {
            try (Reader reader = new InputStreamReader(file.m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                Codec<? extends BiomeModifier> codec = BuiltInRegistries.BIOME_MODIFIER_SERIALIZERS.m_7745_(type);
                if (codec == null) {
                    throw new IllegalStateException("Unknown biome modifier type " + type);
                }
                modifiers.add(codec.parse(JsonOps.INSTANCE, json).getOrThrow(false, message -> { }));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        server.m_206579_().m_175515_(Registries.f_256952_).m_203611_()
                .filter(biome -> biome.m_203334_().modifiableBiomeInfo().getModifiedBiomeInfo() == null)
                .forEach(biome -> biome.m_203334_().modifiableBiomeInfo().applyBiomeModifiers(biome, modifiers));
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent());
    }
}
