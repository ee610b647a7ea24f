package com.garnorio.graveyard.platform.fabric;

import com.garnorio.graveyard.platform.ChronicleSync;

import java.util.Collection;
import java.util.LinkedHashSet;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Delivers the Chronicle discovery set over Fabric's play-network channel.
 */
public final class ChronicleSyncImpl {
   private ChronicleSyncImpl() {
   }

   /**
    * Sends the set to {@code player}.
    */
   public static void send(class_3222 player, Collection<String> found, @Nullable String newlyFound) {
      // The copy keeps the iteration order of found and drops duplicates. Changes made to the
      // caller's collection afterwards do not reach the payload. newlyFound may be null.
      ServerPlayNetworking.send(player, new ChronicleSync(new LinkedHashSet<>(found), newlyFound));
   }
}
