package com.garnorio.graveyard.platform.forge;

import com.garnorio.graveyard.network.ChroniclePacket;
import com.garnorio.graveyard.network.PacketHandler;

import java.util.Collection;
import java.util.LinkedHashSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Delivers the Chronicle discovery set over the mod's Forge network channel.
 */
public final class ChronicleSyncImpl {
   private ChronicleSyncImpl() {
   }

   /**
    * Sends the set to {@code player}.
    */
   public static void send(ServerPlayer player, Collection<String> found, @Nullable String newlyFound) {
      // The copy keeps the iteration order of found and drops duplicates. Changes made to the
      // caller's collection afterwards do not reach the payload. newlyFound may be null.
      PacketHandler.CHRONICLE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
            new ChroniclePacket(new LinkedHashSet<>(found), newlyFound));
   }
}
