package com.garnorio.graveyard.platform;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.chronicle.Chronicle;
import com.garnorio.graveyard.platform.forge.ChronicleSyncImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

/**
 * The wire half of {@link com.garnorio.graveyard.chronicle.Chronicle}.
 *
 * <p>Only {@link #send} has a loader-specific body; {@link #write} and {@link #read} define the
 * shared payload format: a VarInt-prefixed list of ids, then a flag followed by the newly found
 * id if present.
 */
public final class ChronicleSync {
    /**
     * The same id names the Forge channel in PacketHandler.
     */
    public static final ResourceLocation CHANNEL = Graveyard.id("chronicle");

    private ChronicleSync() {
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static void send(ServerPlayer player, Collection<String> found, @Nullable String newlyFound) {
        ChronicleSyncImpl.send(player, found, newlyFound);
    }

    /**
     * Writes a payload in the shared format.
     *
     * <p>Ids rejected by {@link Chronicle#isValidId} are dropped; the newly found id is only
     * written when it is valid.
     */
    public static void write(FriendlyByteBuf buf, Collection<String> found, @Nullable String newlyFound) {
        // The count is taken from the filtered list, so the prefix matches the number of ids
        // actually written.
        List<String> valid = found.stream().filter(Chronicle::isValidId).toList();
        buf.m_130130_(valid.size());
        valid.forEach(buf::m_130070_);
        // newlyFound may be null here; the flag is false whenever isValidId rejects it, and the
        // string is then left out.
        boolean sendNew = Chronicle.isValidId(newlyFound);
        buf.writeBoolean(sendNew);
        if (sendNew) {
            buf.m_130070_(newlyFound);
        }
    }

    /**
     * What a sync carries: the player's whole set of found ids, plus the id just found, or
     * {@code null} if there is none.
     */
    public record Payload(Set<String> found, @Nullable String newlyFound) {
        @Nullable
        public String newlyFound() {
            return newlyFound;
        }
    }

    public static Payload read(FriendlyByteBuf buf) {
        // Reads no validation back; the ids are trusted as written by write.
        int count = buf.m_130242_();
        // Keeps wire order and collapses duplicate ids.
        Set<String> found = new LinkedHashSet<>();
        for (int i = 0; i < count; i++) {
            found.add(buf.m_130277_());
        }
        // The flag follows the whole list; this order must mirror write.
        String newlyFound = buf.readBoolean() ? buf.m_130277_() : null;
        return new Payload(found, newlyFound);
    }
}
