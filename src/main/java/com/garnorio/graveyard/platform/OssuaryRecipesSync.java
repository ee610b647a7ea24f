package com.garnorio.graveyard.platform;

import com.garnorio.graveyard.Graveyard;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2658;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Syncs an Ossuary's recipe results from the server to the player who has it open, so its window can show them.
 */
public record OssuaryRecipesSync(int containerId, List<class_1799> results) implements class_8710 {
   public static final class_8710.class_9154<OssuaryRecipesSync> TYPE = new class_8710.class_9154<>(Graveyard.id("ossuary_recipes"));
   /**
    * Encodes the container id, then the result list, and decodes them in that same order. Adding a
    * field means updating both the codec and the constructor.
    */
   public static final class_9139<class_9129, OssuaryRecipesSync> STREAM_CODEC = class_9139.method_56435(
      class_9135.field_48550,
      OssuaryRecipesSync::containerId,
      class_1799.field_48349.method_56433(class_9135.method_56363()),
      OssuaryRecipesSync::results,
      OssuaryRecipesSync::new
   );

   /**
    * Every instance returns the same shared TYPE, so all of them carry one payload id.
    */
   public class_8710.class_9154<OssuaryRecipesSync> method_56479() {
      return TYPE;
   }

   /**
    * Sends the given recipe results to {@code player}.
    */
   public static void send(class_3222 player, int containerId, List<class_1799> results) {
      // Only this one player is sent the results. The container id lets the results be matched to
      // the window that player has open.
      player.field_13987.method_14364(new class_2658(new OssuaryRecipesSync(containerId, results)));
   }
}
