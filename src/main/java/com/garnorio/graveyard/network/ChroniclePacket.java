package com.garnorio.graveyard.network;

import com.garnorio.graveyard.chronicle.client.ClientChronicle;
import com.garnorio.graveyard.platform.ChronicleSync;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Forge packet carrying every chronicle id the player has found, plus the id just found, if any.
 *
 * <p>Encoding and decoding are delegated to {@link ChronicleSync#write} and
 * {@link ChronicleSync#read}; handling passes the contents to {@link ClientChronicle} on the
 * client thread.
 */
public record ChroniclePacket(Set<String> found, @Nullable String newlyFound) {
    public static void encode(ChroniclePacket packet, FriendlyByteBuf buf) {
        ChronicleSync.write(buf, packet.found, packet.newlyFound);
    }

    /**
     * Correct only while ChronicleSync.read consumes fields in the order ChronicleSync.write
     * produced them.
     */
    public static ChroniclePacket decode(FriendlyByteBuf buf) {
        var payload = ChronicleSync.read(buf);
        return new ChroniclePacket(payload.found(), payload.newlyFound());
    }

    public static void handle(ChroniclePacket packet, Supplier<NetworkEvent.Context> context) {
        // Hands the ids to ClientChronicle on the client thread instead of the network thread that
        // decoded the packet.
        context.get().enqueueWork(() -> ClientChronicle.receive(packet.found, packet.newlyFound));
        // The packet counts as handled at once, even though the queued work runs later.
        context.get().setPacketHandled(true);
    }

    @Nullable
    public String newlyFound() {
        return newlyFound;
    }
}
