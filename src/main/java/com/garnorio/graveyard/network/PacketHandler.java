/*
 * Creates the one channel that carries ChroniclePacket from server to client, and registers that
 * packet's encoder, decoder and handler on it. registerMessages has to run before the first packet
 * is sent.
 */
package com.garnorio.graveyard.network;

import com.garnorio.graveyard.platform.ChronicleSync;

import java.util.Optional;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides report the string "1" and accept only "1", so a peer with any other protocol
     * string fails the channel check.
     */
    public static final SimpleChannel CHRONICLE_CHANNEL = NetworkRegistry.newSimpleChannel(
            ChronicleSync.CHANNEL,
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void registerMessages() {
        CHRONICLE_CHANNEL.registerMessage(
                0,
                ChroniclePacket.class,
                ChroniclePacket::encode,
                ChroniclePacket::decode,
                ChroniclePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
